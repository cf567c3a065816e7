package methods;

final class AltNameNumber {

    private static int masterValue = 0;

    public static int computeAltNameNumber(String firstName, String middleName, String surname) {
        masterValue = 0;

        int altNameNumber = 0;
        if ((firstName.compareTo("") == 0) || (middleName.compareTo("") == 0) || (surname.compareTo("") == 0)) {
            return altNameNumber;
        }

        altNameNumber = NumerologyTables.nameSum(firstName, (byte) 2);
        altNameNumber += NumerologyTables.nameSum(middleName, (byte) 2);
        altNameNumber += NumerologyTables.nameSum(surname, (byte) 2);

        while (altNameNumber > 9) {
            if (NumerologyTables.mapSpecialCode(altNameNumber) > 0) {
                masterValue = altNameNumber;
            }
            if (NumerologyTables.checkMasterNumber(altNameNumber) > 0) {
                return altNameNumber;
            }
            String altNameNumberBuffer = String.valueOf(altNameNumber);
            altNameNumber = 0;
            for (int i = 0; i < altNameNumberBuffer.length(); i++) {
                altNameNumber = altNameNumber + Integer.parseInt(altNameNumberBuffer.substring(i, i + 1));
            }
        }
        return altNameNumber;
    }

    public static int getMasterValue() {
        return masterValue;
    }
}
