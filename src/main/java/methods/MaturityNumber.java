/*
 * Combines a destiny value and a life value into a maturity digit. Each input is first flattened
 * to one digit, then their sum is reduced with the same special and master checks as the birth
 * calculation, and the last special value is kept in static state for getCompoundValue.
 */
package methods;

final class MaturityNumber {

    private static int compoundValue = 0;

    public static int getCompoundValue() {
        return compoundValue;
    }

    public static int computeMaturityNumber(int destinyValue, int lifeValue) {
        compoundValue = 0;

        int maturityValue = 0;

        // Inputs are reduced fully with no master check, so a master 22 passed in counts as 4;
        // values of 9 or less, including 0, pass through unchanged.
        while (destinyValue > 9) {
            String destinyValueBuffer = String.valueOf(destinyValue);
            destinyValue = 0;
            for (int i = 0; i < destinyValueBuffer.length(); i++) {
                destinyValue = destinyValue + Integer.parseInt(destinyValueBuffer.substring(i, i + 1));
            }
        }
        while (lifeValue > 9) {
            String lifeValueBuffer = String.valueOf(lifeValue);
            lifeValue = 0;
            for (int i = 0; i < lifeValueBuffer.length(); i++) {
                lifeValue = lifeValue + Integer.parseInt(lifeValueBuffer.substring(i, i + 1));
            }
        }

        // The sum is at most 18, so 11 is the only master value that can be returned: destiny 22
        // and life 7 give 4+7=11.
        maturityValue = destinyValue + lifeValue;

        while (maturityValue > 9) {
            if (NumerologyTables.mapSpecialCode(maturityValue) > 0) {
                compoundValue = maturityValue;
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
