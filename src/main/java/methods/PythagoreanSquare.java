/*
 * Builds a digit-count square from a birth date, plus the digits of day × month × year.
 * buildSquare derives four extra numbers from the date, counts how often each digit 1–9 appears
 * across the date and those numbers, and stores the counts, their line sums and the product digits
 * in static arrays that the getters return. Each call allocates new arrays, so references taken
 * earlier keep the old results.
 */
package methods;

final class PythagoreanSquare {

    private static int[] squareCells;
    private static int[] squareSums;
    private static int[] productDigits;

    public static int[] getSquareCells() {
        return squareCells;
    }

    public static int[] getSquareSums() {
        return squareSums;
    }

    public static int[] getProductDigits() {
        return productDigits;
    }

    public static void buildSquare(int dayOfBirth, int monthOfBirth, int yearOfBirth) {

        int tripleSum = digitSumOfTriple(dayOfBirth, monthOfBirth, yearOfBirth);
        int tripleDigitSum = digitSumOfNumber(tripleSum);
        // With day 5, month 3, year 1990: the digit sum is 27, its own digit sum 9, the delta |27
        // − 2·5| = 17, and 17's digit sum 8.
        int cellDelta = cellDelta(dayOfBirth, tripleSum);
        int cellDeltaDigitSum = digitSumOfNumber(cellDelta);

        squareCells = new int[9];
        squareSums = new int[9];

        // For that date the string is 5319902791718, giving cells 3,1,1,0,1,0,2,1,3.
        String rawDigitsString = String.valueOf(dayOfBirth) + String.valueOf(monthOfBirth) + String.valueOf(yearOfBirth) + String.valueOf(tripleSum) + String.valueOf(tripleDigitSum) + String.valueOf(cellDelta) + String.valueOf(cellDeltaDigitSum);

        for (int i = 0; i < rawDigitsString.length(); i++) {
            countCell(rawDigitsString.substring(i, i + 1));
        }
        // Reading the cells as a 3×3 grid filled row by row, sums 0–2 are its columns, 3–5 its
        // rows, 6 and 7 its diagonals and 8 the total.
        squareSums[0] = squareCells[0] + squareCells[3] + squareCells[6];
        squareSums[1] = squareCells[1] + squareCells[4] + squareCells[7];
        squareSums[2] = squareCells[2] + squareCells[5] + squareCells[8];
        squareSums[3] = squareCells[0] + squareCells[1] + squareCells[2];
        squareSums[4] = squareCells[3] + squareCells[4] + squareCells[5];
        squareSums[5] = squareCells[6] + squareCells[7] + squareCells[8];
        squareSums[6] = squareCells[2] + squareCells[4] + squareCells[6];
        squareSums[7] = squareCells[0] + squareCells[4] + squareCells[8];
        squareSums[8] = squareCells[0] + squareCells[1] + squareCells[2] + squareCells[3] + squareCells[4] + squareCells[5] + squareCells[6] + squareCells[7] + squareCells[8];

        int product = dayOfBirth * monthOfBirth * yearOfBirth;
        String productString = Integer.toString(product);
        // Index 0 stays 0, so digit j of the product sits at j+1: 5·3·1990 = 29850 gives
        // 0,2,9,8,5,0.
        productDigits = new int[productString.length() + 1];
        productDigits[0] = 0;
        for (int j = 0; j < productString.length(); j++) {
            productDigits[j + 1] = productString.charAt(j) - '0';
        }
    }

    private static int digitSum(String stringToSum) {

        int stringSum = 0;
        for (int k = 0; k < stringToSum.length(); k++) {
            stringSum = stringSum + Integer.parseInt(stringToSum.substring(k, k + 1));
        }
        return stringSum;
    }

    private static int digitSumOfTriple(int dayOfBirth, int monthOfBirth, int yearOfBirth) {
        return digitSum(String.valueOf(dayOfBirth) + String.valueOf(monthOfBirth) + String.valueOf(yearOfBirth));
    }

    private static int digitSumOfNumber(int number) {
        return digitSum(String.valueOf(number));
    }

    private static int cellDelta(int day, int sum) {
        // Only the leading digit of the day is doubled, so day 29 subtracts 4.
        return Math.abs(sum - (2 * Integer.parseInt(String.valueOf(day).substring(0, 1))));
    }

    private static void countCell(String digit) {
        int cellCode = Integer.parseInt(digit);
        // Zero digits are dropped, since the cells count only the digits 1 to 9.
        if (cellCode > 0) {
            squareCells[cellCode - 1] = squareCells[cellCode - 1] + 1;
        }
    }
}
