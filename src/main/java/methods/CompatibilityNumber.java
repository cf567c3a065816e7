package methods;

final class CompatibilityNumber {

    private static int masterValue = 0;

    public static int getMasterValue() {
        return masterValue;
    }

    public static int computeCompatibilityNumber(int firstDestinyValue, int firstLifeValue) {
        masterValue = 0;

        int maturityValue = 0;

        while (firstDestinyValue > 9) {
            String firstDestinyValueBuffer = String.valueOf(firstDestinyValue);
            firstDestinyValue = 0;
            for (int i = 0; i < firstDestinyValueBuffer.length(); i++) {
                firstDestinyValue = firstDestinyValue + Integer.parseInt(firstDestinyValueBuffer.substring(i, i + 1));
            }
        }
        while (firstLifeValue > 9) {
            String firstLifeValueBuffer = String.valueOf(firstLifeValue);
            firstLifeValue = 0;
            for (int i = 0; i < firstLifeValueBuffer.length(); i++) {
                firstLifeValue = firstLifeValue + Integer.parseInt(firstLifeValueBuffer.substring(i, i + 1));
            }
        }

        maturityValue = firstDestinyValue + firstLifeValue;

        while (maturityValue > 9) {
            if (NumerologyTables.mapSpecialCode(maturityValue) > 0) {
                masterValue = maturityValue;
            }
            if (NumerologyTables.checkMasterNumber(maturityValue) > 0) {
                return maturityValue;
            }
            String maturityValueBuffer = String.valueOf(maturityValue);
            maturityValue = 0;
            for (int i = 0; i < maturityValueBuffer.length(); i++) {
                maturityValue = maturityValue + Integer.parseInt(maturityValueBuffer.substring(i, i + 1));
            }
        }
        return maturityValue;
    }
}
