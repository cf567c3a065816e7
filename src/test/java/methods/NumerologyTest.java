/*
 * Checks the numerology calculations on fixed inputs: full readings, letter sums, the Pythagorean
 * square and compatibility. Numerology keeps its results in static fields that survive from one
 * call to the next, so each assertion reads them right after the call that set them.
 */
package methods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumerologyTest {
    @Test
    public void masterNumbersAreKeptAndAKarmicCompoundIsNotCarriedIntoTheNextReading() {
        Numerology.computeReading("Олег", "Сидорович", "Титов", 14, 6, 1982);
        assertEquals(4, Numerology.lifeValue);
        assertEquals(13, Numerology.compoundValues[1]);
        assertEquals(10, Numerology.compoundValues[2]);

        // Index 1 must drop back to 0 here rather than keep the 13 from the reading before.
        Numerology.computeReading("Олег", "Сидорович", "Титов", 1, 1, 1989);
        // Life values 11 and 22 stay unreduced.
        assertEquals(11, Numerology.lifeValue);
        assertEquals(0, Numerology.compoundValues[1]);
        Numerology.computeReading("Олег", "Сидорович", "Титов", 9, 9, 2002);
        assertEquals(22, Numerology.lifeValue);
    }

    @Test
    public void latinDigraphsCountAsTheCyrillicLetterTheyStandFor() {
        String[] pairs = {"ZH", "Ж", "SHH", "Щ", "SH", "Ш", "KH", "Х", "CH", "Ч", "JU", "Ю", "JA", "Я", "YO", "Ё", "EH", "Э"};
        // All-letter sums, one per pair; the lowercase Cyrillic letter must give the same sum as
        // the uppercase Latin digraph.
        int[] values = {7, 7, 6, 3, 5, 8, 9, 6, 6};
        for (int i = 0; i < values.length; i++) {
            assertEquals(pairs[2 * i], values[i], NumerologyTables.nameSum(pairs[2 * i], (byte) 2));
            assertEquals(pairs[2 * i + 1], values[i], NumerologyTables.nameSum(pairs[2 * i + 1].toLowerCase(), (byte) 2));
            // soul counts only vowels, personality only consonants
            for (byte n = 0; n < 2; n++) {
                // Modes 0 and 1 must also agree between the digraph and its letter.
                assertEquals(pairs[2 * i], NumerologyTables.nameSum(pairs[2 * i + 1], n), NumerologyTables.nameSum(pairs[2 * i], n));
            }
        }
    }

    @Test
    public void soulCountsTheVowelsAndPersonalityTheConsonants() {
        // Mode 0 sums vowels, 1 consonants, 2 all letters: 2 + 6 = 8, and the Latin spelling gives
        // the same total.
        assertEquals(2, NumerologyTables.nameSum("Олег", (byte) 0));
        assertEquals(6, NumerologyTables.nameSum("Олег", (byte) 1));
        assertEquals(8, NumerologyTables.nameSum("Олег", (byte) 2));
        assertEquals(8, NumerologyTables.nameSum("Oleg", (byte) 2));
    }

    @Test
    public void squareCountsTheWorkingDigitsAndSumsItsLines() {
        // 14 6 1982, then 31 (their digit sum), 4, 29 (31 - 2 x 1), 11
        PythagoreanSquare.buildSquare(14, 6, 1982);
        // Cells count digits 1 to 9 over all working numbers: five 1s, two 2s, and so on.
        assertArrayEquals(new int[] {5, 2, 1, 2, 0, 1, 0, 1, 2}, PythagoreanSquare.getSquareCells());
        assertArrayEquals(new int[] {7, 3, 4, 8, 3, 3, 1, 7, 14}, PythagoreanSquare.getSquareSums());
        // 14 x 6 x 1982 = 166488, held as seven digits with a leading 0.
        assertArrayEquals(new int[] {0, 1, 6, 6, 4, 8, 8}, PythagoreanSquare.getProductDigits());
        // 3 1 2000, then 6, 6, 0 (6 - 2 x 3), 0: zeros have no cell
        PythagoreanSquare.buildSquare(3, 1, 2000);
        // Digits 3, 1, 2, 6 and 6 fill cells 1, 2, 3 and, twice, 6.
        assertArrayEquals(new int[] {1, 1, 1, 0, 0, 2, 0, 0, 0}, PythagoreanSquare.getSquareCells());
        assertEquals(5, PythagoreanSquare.getSquareSums()[8]);
    }

    @Test
    public void compatibilityReducesTheSumOfBothDatesToOneDigit() {
        // 2 + 3 + 1 = 6 and 5 + 6 + 2 = 13: 19 -> 10 -> 1
        Numerology.computeCompatibility(29, 12, 1999, 14, 6, 1982);
        assertEquals(1, Numerology.fileValues[14]);
    }
}
