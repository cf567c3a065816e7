package methods;

final class NameNumber {

    private static int masterValue = 0;

    public static int getMasterValue() {
        return masterValue;
    }

    public static int computeNameNumber(String firstName, String middleName, String surname) {
        masterValue = 0;

        int nameNumber = 0;
        nameNumber = NumerologyTables.nameSum(firstName, (byte) 0);
        nameNumber += NumerologyTables.nameSum(middleName, (byte) 0);
        nameNumber += NumerologyTables.nameSum(surname, (byte) 0);

        while (nameNumber > 9) {
            if (NumerologyTables.mapSpecialCode(nameNumber) > 0) {
                masterValue = nameNumber;
            }
            if (NumerologyTables.checkMasterNumber(nameNumber) > 0) {
                return nameNumber;
            }
            String nameNumberBuffer = String.valueOf(nameNumber);
            nameNumber = 0;
            for (int i = 0; i < nameNumberBuffer.length(); i++) {
                nameNumber = nameNumber + Integer.parseInt(nameNumberBuffer.substring(i, i + 1));
            }
        }
        return nameNumber;
    }
}
