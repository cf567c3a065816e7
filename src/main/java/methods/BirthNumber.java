/*
 * Reduces a birth date to one digit, keeping the master values 11, 22 and 33 unreduced and
 * recording a special intermediate sum that getCompoundValue reads afterwards.
 */
package methods;

final class BirthNumber {

    private static int compoundValue = 0;

    public static int getCompoundValue() {
        return compoundValue;
    }

    public static int computeBirthNumber(int dayOfBirth, int monthOfBirth, int yearOfBirth) {
        // Reset on every call so that a date with no special step reports 0 rather than the
        // previous result.
        compoundValue = 0;

        int lifeNumber = 0;

        // Example: 9, 3, 1975 gives 9+3+4=16, which is recorded as compound and then reduces to 7;
        // 7, 9, 1986 gives 22 and returns at once.
        lifeNumber = NumerologyTables.reduceToDigit(dayOfBirth) + NumerologyTables.reduceToDigit(monthOfBirth) + NumerologyTables.reduceToDigit(yearOfBirth);

        while (lifeNumber > 9) {
            if (NumerologyTables.mapSpecialCode(lifeNumber) > 0) {
                compoundValue = lifeNumber;
            }
            if (NumerologyTables.checkMasterNumber(lifeNumber) > 0) {
                return lifeNumber;
            }
            String lifeNumberBuffer = String.valueOf(lifeNumber);
            lifeNumber = 0;
            for (int i = 0; i < lifeNumberBuffer.length(); i++) {
                lifeNumber += Integer.parseInt(lifeNumberBuffer.substring(i, i + 1));
            }
        }
        return lifeNumber;
    }
}
