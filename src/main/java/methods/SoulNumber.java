/*
 * Same reduction using nameSum mode 0, without a check for empty names: the three names' totals
 * are summed and reduced by digit sums, stopping at a master number and recording a marked total
 * in compoundValue. For the sample names in the tests, 5 + 2 + 1 = 8 is already one digit and is
 * returned as it is.
 */
package methods;

final class SoulNumber {

    private static int compoundValue = 0;

    public static int getCompoundValue() {
        return compoundValue;
    }

    public static int computeSoulNumber(String firstName, String middleName, String surname) {
        compoundValue = 0;

        int soulNumber = 0;
        soulNumber = NumerologyTables.nameSum(firstName, (byte) 0);
        soulNumber += NumerologyTables.nameSum(middleName, (byte) 0);
        soulNumber += NumerologyTables.nameSum(surname, (byte) 0);

        // Only totals above 9 are reduced, and only these can set compoundValue.
        while (soulNumber > 9) {
            if (NumerologyTables.mapSpecialCode(soulNumber) > 0) {
                compoundValue = soulNumber;
            }
            if (NumerologyTables.checkMasterNumber(soulNumber) > 0) {
                return soulNumber;
            }
            String soulNumberBuffer = String.valueOf(soulNumber);
            soulNumber = 0;
            for (int i = 0; i < soulNumberBuffer.length(); i++) {
                soulNumber = soulNumber + Integer.parseInt(soulNumberBuffer.substring(i, i + 1));
            }
        }
        return soulNumber;
    }
}
