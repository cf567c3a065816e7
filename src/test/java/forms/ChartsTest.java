/*
 * Reads the sample person once for the whole class, then checks three chart screens opened from
 * ResultsScreen by item index: the square's digit counts and bars, the life graph's points, and
 * the compatibility description. Each test ends by pressing back to ResultsScreen, so the next
 * test can open its entry from the same place.
 */
package forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

// The square, the life graph and compatibility for Титов Олег Сидорович, 14.06.1982.
public class ChartsTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.read(ReadingTest.TITOV, ReadingTest.OLEG, ReadingTest.SIDOROVICH, "14061982");
    }

    @Test
    public void squareShowsTheDigitCountsAndTheLineSumsAsBars() throws Exception {
        Phone.open(6, "SquareScreen");
        // the digits 1 4 6 1 9 8 2 3 1 4 2 9 1 1 of 14 6 1982 31 4 29 11
        assertArrayEquals(new int[] {5, 2, 1, 2, 0, 1, 0, 1, 2}, (int[]) Phone.field(Phone.item(0), "counts"));
        // The grid is item 0, so line i's caption is item 1 + 2i and its bar item 2 + 2i; every
        // bar's maximum is 14, the total of the digit counts 5+2+1+2+0+1+0+1+2.
        int[] sums = {7, 3, 4, 8, 3, 3, 1, 7};
        for (int i = 0; i < sums.length; i++) {
            assertTrue(Phone.text(Phone.item(1 + 2 * i)).endsWith(": " + sums[i]));
            assertEquals(sums[i], Phone.intField(Phone.item(2 + 2 * i), "value"));
            assertEquals(14, Phone.intField(Phone.item(2 + 2 * i), "maxValue"));
        }
        Phone.press(Phone.BACK);
        Phone.waitFor("ResultsScreen");
    }

    @Test
    public void lifeGraphHasAPointForEachDigitOfTheProduct() throws Exception {
        Phone.open(16, "GraphScreen");
        // 14 x 6 x 1982 = 166488, after a starting 0
        int[] digits = {0, 1, 6, 6, 4, 8, 8};
        // The first line of the graph; each point's x is its position and its y one digit.
        Object points = ((Vector) Phone.field(Phone.item(0), "lines")).elementAt(0);
        assertEquals(digits.length, Phone.call(points, "size"));
        for (int j = 0; j < digits.length; j++) {
            Object point = Phone.call(points, "getPoint", j);
            assertEquals(j, Phone.intField(point, "x"));
            assertEquals(digits[j], Phone.intField(point, "y"));
        }
        Phone.press(Phone.BACK);
        Phone.waitFor("ResultsScreen");
    }

    @Test
    public void compatibilityShowsTheDescriptionOfTheTwoDatesNumber() throws Exception {
        Phone.open(17, "CompatibilityScreen");
        // him 3 + 2 + 5 = 10, her 5 + 6 + 2 = 13: 23 -> 5
        Phone.type("3");
        Phone.press(Phone.RIGHT);
        Phone.type("111985");
        Phone.press(Phone.DOWN);
        Phone.type("14061982");
        Phone.press(Phone.SELECT);
        Phone.waitFor("TextScreen");
        // The description opened for the two dates must be the one for number 5.
        assertTrue(Phone.text(Phone.item(1)).startsWith("Совместимость 5. "));
        Phone.press(Phone.BACK);
        Phone.waitFor("CompatibilityScreen");
        Phone.press(Phone.BACK);
        Phone.waitFor("ResultsScreen");
    }
}
