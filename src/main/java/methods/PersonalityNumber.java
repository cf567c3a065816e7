/*
 * Same reduction as the destiny number, but with nameSum mode 1 and without a check for empty
 * names. It returns early on a master number and records a marked total in compoundValue. For the
 * sample names in the tests, 3 + 6 + 1 = 10 is marked, so compoundValue becomes 10 and the result
 * is 1 + 0 = 1, shown as "10/1".
 */
package methods;

final class PersonalityNumber {

    /**
     * Written by computePersonalityNumber and read through getCompoundValue; it is reset to 0 at
     * the start of each computation.
     */
    public static int compoundValue;

    public static int getCompoundValue() {
        return compoundValue;
    }

    public static int computePersonalityNumber(String firstName, String middleName, String surname) {
        compoundValue = 0;

        int personalityNumber = 0;
        personalityNumber = NumerologyTables.nameSum(firstName, (byte) 1);
        personalityNumber += NumerologyTables.nameSum(middleName, (byte) 1);
        personalityNumber += NumerologyTables.nameSum(surname, (byte) 1);

        // A total of 9 or less skips the loop and comes back unchanged with compoundValue still 0.
        while (personalityNumber > 9) {
            if (NumerologyTables.mapSpecialCode(personalityNumber) > 0) {
                compoundValue = personalityNumber;
            }
            if (NumerologyTables.checkMasterNumber(personalityNumber) > 0) {
                return personalityNumber;
            }
            String personalityNumberBuffer = String.valueOf(personalityNumber);
            personalityNumber = 0;
            for (int i = 0; i < personalityNumberBuffer.length(); i++) {
                personalityNumber = personalityNumber + Integer.parseInt(personalityNumberBuffer.substring(i, i + 1));
            }
        }
        return personalityNumber;
    }
}
