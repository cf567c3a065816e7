package methods;

final class ExpressionNumber {

    public static int masterValue;

    public static int getMasterValue() {
        return masterValue;
    }

    public static int computeExpressionNumber(String firstName, String middleName, String surname) {
        masterValue = 0;

        int expressionNumber = 0;
        expressionNumber = NumerologyTables.nameSum(firstName, (byte) 1);
        expressionNumber += NumerologyTables.nameSum(middleName, (byte) 1);
        expressionNumber += NumerologyTables.nameSum(surname, (byte) 1);

        while (expressionNumber > 9) {
            if (NumerologyTables.mapSpecialCode(expressionNumber) > 0) {
                masterValue = expressionNumber;
            }
            if (NumerologyTables.checkMasterNumber(expressionNumber) > 0) {
                return expressionNumber;
            }
            String expressionNumberBuffer = String.valueOf(expressionNumber);
            expressionNumber = 0;
            for (int i = 0; i < expressionNumberBuffer.length(); i++) {
                expressionNumber = expressionNumber + Integer.parseInt(expressionNumberBuffer.substring(i, i + 1));
            }
        }
        return expressionNumber;
    }
}
