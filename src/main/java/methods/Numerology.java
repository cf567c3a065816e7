/*
 * Runs a full reading from a name and a birth date, gathering every result into public static
 * fields that other code reads afterwards. computeReading calls each calculator and copies its
 * compound value straight after, since each calculator keeps that value in a static that its next
 * call overwrites. It then builds the square and fills fileNames and fileValues as parallel
 * arrays, pairing a data path with each result. computeCompatibility fills the last slot on its
 * own and may run before or after a reading.
 */
package methods;

public final class Numerology {

    /**
     * Slots hold destiny, life, personality, soul and maturity, in the order computeReading writes
     * them.
     */
    public static int[] compoundValues = new int[5];
    /**
     * Indices 0–8 pair with square cells, 9–13 with the five numbers and 14 with compatibility.
     */
    public static String[] fileNames = new String[15];
    public static int[] fileValues = new int[15];
    public static int destinyValue;
    public static int lifeValue;
    public static int personalityValue;
    public static int soulValue;
    public static int maturityValue;
    public static int[] squareCells;
    public static int[] squareSums;
    public static int[] productDigits;

    public static boolean computeReading(String firstName, String middleName, String surname, int dayOfBirth, int monthOfBirth, int yearOfBirth) {

        destinyValue = DestinyNumber.computeDestinyNumber(firstName, middleName, surname);
        compoundValues[0] = DestinyNumber.getCompoundValue();
        lifeValue = BirthNumber.computeBirthNumber(dayOfBirth, monthOfBirth, yearOfBirth);
        compoundValues[1] = BirthNumber.getCompoundValue();
        personalityValue = PersonalityNumber.computePersonalityNumber(firstName, middleName, surname);
        compoundValues[2] = PersonalityNumber.getCompoundValue();
        soulValue = SoulNumber.computeSoulNumber(firstName, middleName, surname);
        compoundValues[3] = SoulNumber.getCompoundValue();
        // Must come after the destiny and life calls, because it takes their results as inputs.
        maturityValue = MaturityNumber.computeMaturityNumber(destinyValue, lifeValue);
        compoundValues[4] = MaturityNumber.getCompoundValue();

        PythagoreanSquare.buildSquare(dayOfBirth, monthOfBirth, yearOfBirth);
        squareCells = PythagoreanSquare.getSquareCells();
        squareSums = PythagoreanSquare.getSquareSums();
        productDigits = PythagoreanSquare.getProductDigits();
        // Reads squareCells, so it has to run after the square is built.
        storeReadings();
        // Results are stored even when this returns false; only a zero destiny, personality or
        // soul value fails the reading.
        if ((destinyValue == 0) || (personalityValue == 0) || (soulValue == 0)) {
            return false;
        }
        return true;
    }

    private static void storeReadings() {

        fileNames[9] = "/data/methods/destiny.txt";
        fileValues[9] = destinyValue;
        fileNames[10] = "/data/methods/life.txt";
        fileValues[10] = lifeValue;
        fileNames[11] = "/data/methods/personality.txt";
        fileValues[11] = personalityValue;
        fileNames[12] = "/data/methods/soul.txt";
        fileValues[12] = soulValue;
        fileNames[13] = "/data/methods/maturity.txt";
        fileValues[13] = maturityValue;
        // Only the path is set here; the value in slot 14 comes from computeCompatibility and is
        // kept across later readings.
        fileNames[14] = "/data/methods/compatibility.txt";
        fileNames[0] = "/data/methods/character.txt";
        fileValues[0] = squareCells[0];
        fileNames[1] = "/data/methods/bioenergetic.txt";
        fileValues[1] = squareCells[1];
        fileNames[2] = "/data/methods/inside.txt";
        fileValues[2] = squareCells[2];
        fileNames[3] = "/data/methods/health.txt";
        fileValues[3] = squareCells[3];
        fileNames[4] = "/data/methods/intuition.txt";
        fileValues[4] = squareCells[4];
        fileNames[5] = "/data/methods/earth.txt";
        fileValues[5] = squareCells[5];
        fileNames[6] = "/data/methods/talent.txt";
        fileValues[6] = squareCells[6];
        fileNames[7] = "/data/methods/debt.txt";
        fileValues[7] = squareCells[7];
        fileNames[8] = "/data/methods/intelegence.txt";
        fileValues[8] = squareCells[8];
    }

    public static void computeCompatibility(int hisBirthDay, int hisBirthMonth, int hisBirthYear, int herBirthDay, int herBirthMonth, int herBirthYear) {

        int hisValue, herValue;
        int compatibilityValue;

        // Each date part is reduced to a digit and both totals are added, then reduced with no
        // master or special checks: his 9+3+4=16 plus her 5 gives 21, then 3.
        hisValue = reduceToDigit(hisBirthDay) + reduceToDigit(hisBirthMonth) + reduceToDigit(hisBirthYear);
        herValue = reduceToDigit(herBirthDay) + reduceToDigit(herBirthMonth) + reduceToDigit(herBirthYear);
        compatibilityValue = herValue + hisValue;

        while (compatibilityValue > 9) {
            String compatibilityValueBuffer = String.valueOf(compatibilityValue);
            compatibilityValue = 0;
            for (int i = 0; i < compatibilityValueBuffer.length(); i++) {
                compatibilityValue = compatibilityValue + Integer.parseInt(compatibilityValueBuffer.substring(i, i + 1));
            }
        }
        fileValues[14] = compatibilityValue;
    }

    private static int reduceToDigit(int number) {

        // Values of 9 or less, including 0 and negatives, return unchanged; 1990 goes to 19, then
        // 10, then 1.
        while (number > 9) {
            String numberBuffer = String.valueOf(number);
            number = 0;
            for (int i = 0; i < numberBuffer.length(); i++) {
                number = number + Integer.parseInt(numberBuffer.substring(i, i + 1));
            }
        }
        return number;
    }
}
