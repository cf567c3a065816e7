/*
 * Adds the letter values of all three names using nameSum mode 2, then reduces the total by
 * repeated digit sums until it is one digit. It stops early and returns the total when
 * checkMasterNumber marks it. Along the way it keeps in compoundValue the last total that
 * mapSpecialCode marks. An empty name gives 0 with compoundValue 0. For the sample names in the
 * tests, 8 + 8 + 2 = 18 reduces to 1 + 8 = 9.
 */
package methods;

final class DestinyNumber {

    private static int compoundValue = 0;

    public static int computeDestinyNumber(String firstName, String middleName, String surname) {
        // Resetting first keeps a compound from an earlier call from showing up with this result.
        compoundValue = 0;

        int destinyNumber = 0;
        if ((firstName.compareTo("") == 0) || (middleName.compareTo("") == 0) || (surname.compareTo("") == 0)) {
            return destinyNumber;
        }

        destinyNumber = NumerologyTables.nameSum(firstName, (byte) 2);
        destinyNumber += NumerologyTables.nameSum(middleName, (byte) 2);
        destinyNumber += NumerologyTables.nameSum(surname, (byte) 2);

        while (destinyNumber > 9) {
            if (NumerologyTables.mapSpecialCode(destinyNumber) > 0) {
                // When several totals on the way down are marked, the later one overwrites the
                // earlier.
                compoundValue = destinyNumber;
            }
            if (NumerologyTables.checkMasterNumber(destinyNumber) > 0) {
                return destinyNumber;
            }
            String destinyNumberBuffer = String.valueOf(destinyNumber);
            destinyNumber = 0;
            // Adds the decimal digits one by one, so 18 becomes 1 + 8 = 9.
            for (int i = 0; i < destinyNumberBuffer.length(); i++) {
                destinyNumber = destinyNumber + Integer.parseInt(destinyNumberBuffer.substring(i, i + 1));
            }
        }
        return destinyNumber;
    }

    public static int getCompoundValue() {
        return compoundValue;
    }
}
