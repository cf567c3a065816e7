/*
 * Drives the input form and the reading through the emulator. It checks the numbers and square
 * traits listed for the sample person and opening a description. It also checks that a reading is
 * saved only once and that a missing name shows a message. The rest covers focus skipping labels,
 * multi-tap editing, date clamping and leap years, and paging a wrapped description. The three
 * constants are the sample names as multi-tap groups for Phone.type; ChartsTest and HistoryTest
 * use them as well.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import read.RecordStoreUtil;

public class ReadingTest {
    static final String TITOV = "666 4 666 555 222";
    static final String OLEG = "555 4444 33 2222";
    static final String SIDOROVICH = "66 4 3 555 6 555 222 4 7777";

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    private static void openInput() throws Exception {
        Phone.home();
        Phone.open(1, "InputScreen");
    }

    // Worked out by hand for Титов Олег Сидорович, 14.06.1982: vowels 5 + 2 + 1 = 8 (soul);
    // consonants 3 + 6 + 1 = 10, karmic 10/1 (personality); all letters 8 + 8 + 2 = 18 -> 9
    // (destiny); 6 + 6 + 2 = 13 -> 13/4 (life); 9 + 4 = 13 -> 13/4 (maturity); the square's
    // digits 14 6 1982 31 4 29 11.
    @Test
    public void readingShowsTheNumbersAndTheirDescriptionsAndIsSavedOnce() throws Exception {
        Phone.read(TITOV, OLEG, SIDOROVICH, "14061982");
        // The order follows ResultsScreen: five numbers, the square heading, then nine traits
        // equal to the digit counts 5 2 1 2 0 1 0 1 2.
        String[] expected = {"Число судьбы: 9", "Число жизни: 13/4", "Число личности: 10/1", "Число души: 8",
            "Число зрелости: 13/4", "Квадрат Пифагора", "Характер: 5", "Энергия: 2", "Интерес: 1", "Здоровье: 2",
            "Интуиция: 0", "Трудолюбие: 1", "Талант: 0", "Долг: 1", "Интеллект: 2"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], Phone.text(Phone.item(1 + i)));
        }

        // After a reading the focus is on item 1, the destiny number, so select opens its
        // description.
        Phone.press(Phone.SELECT);
        Phone.waitFor("TextScreen");
        assertTrue(Phone.text(Phone.item(1)).startsWith("Число судьбы 9. "));
        Phone.press(Phone.BACK);
        Phone.waitFor("ResultsScreen");
        Phone.press(Phone.BACK);
        Phone.waitFor("InputScreen");
        // Back from the results keeps the form filled; the fields sit at odd items (1 and 5 here)
        // with the labels between them.
        assertEquals("Титов", Phone.text(Phone.item(1)));
        assertEquals("Сидорович", Phone.text(Phone.item(5)));
        assertEquals(1, RecordStoreUtil.countRecords(ScreenManager.STORE));

        Phone.press(Phone.SELECT);
        Phone.waitFor("ResultsScreen");
        // Selecting again with the same data still leaves one record.
        assertEquals(1, RecordStoreUtil.countRecords(ScreenManager.STORE));
    }

    @Test
    public void missingNameShowsTheMessageAndBackKeepsTheForm() throws Exception {
        openInput();
        // Only the surname is typed, so select must show the missing-name message, and back must
        // keep the typed surname.
        Phone.type(TITOV);
        Phone.press(Phone.SELECT);
        Phone.waitFor("TextScreen");
        assertTrue(Phone.text(Phone.item(1)).startsWith("Не заполнено имя"));
        Phone.press(Phone.BACK);
        Phone.waitFor("InputScreen");
        assertEquals("Титов", Phone.text(Phone.item(1)));
    }

    @Test
    public void focusSkipsTheLabelsBothWays() throws Exception {
        openInput();
        // Starting on item 1, down goes to 3 and then 5, up comes back to 3 and then 1, and a
        // further up stays on 1, so labels are skipped and the top does not wrap.
        int[] keys = {Phone.DOWN, Phone.DOWN, Phone.UP, Phone.UP, Phone.UP};
        int[] focused = {3, 5, 3, 1, 1};
        for (int i = 0; i < keys.length; i++) {
            Phone.press(keys[i]);
            assertEquals(focused[i], Phone.intField(Phone.screen(), "selected"));
        }
    }

    @Test
    public void textInputTypesMultiTapLettersDeletesAndMovesTheCursor() throws Exception {
        openInput();
        Object input = Phone.item(1);
        // Pairs of keys and the text that follows: repeated presses of key 2 step through its
        // letters, one more gives the digit, and one more wraps to the first letter; a new key
        // adds a letter, and # before a key flips the case of the letter it gives.
        String[] steps = {"2", "А", "2", "Б", "22", "Г", "2", "2", "2", "А", "3", "Ад", "#4", "АдИ", "#5", "АдИм"};
        for (int i = 0; i < steps.length; i += 2) {
            for (char key : steps[i].toCharArray()) {
                Phone.press(key);
            }
            assertEquals(steps[i + 1], Phone.text(input));
        }
        // Both -8 and * delete the letter before the cursor; after left, key 6 inserts its letter
        // before the last one.
        Phone.press(-8);
        assertEquals("АдИ", Phone.text(input));
        Phone.press('*');
        assertEquals("Ад", Phone.text(input));
        Phone.press(Phone.LEFT, '6');
        assertEquals("Ард", Phone.text(input));
        // the same key again at once: after a deleted letter, or at the start, it adds a letter
        Phone.press(-8, '6');
        assertEquals("Ард", Phone.text(input));
        // Typed at the very start, the new letter comes out in upper case.
        Phone.press(Phone.LEFT, Phone.LEFT, '6');
        assertEquals("РАрд", Phone.text(input));
    }

    @Test
    public void dateFieldTakesTypedFieldsClampsTheMonthAndKnowsLeapYears() throws Exception {
        openInput();
        Phone.focus(7);
        Object date = Phone.item(7);
        // "2913" gives day 29 and a month of 13 clamped to 12; February 2000 keeps day 29, and
        // year 2001 then cuts it to 28.
        Phone.type("2913");
        assertEquals(29, Phone.intField(date, "day"));
        assertEquals(12, Phone.intField(date, "month"));
        Phone.type("2000");
        Phone.press(Phone.LEFT);
        Phone.type("02");
        assertEquals(29, Phone.intField(date, "day"));
        assertEquals(2, Phone.intField(date, "month"));
        Phone.type("2001");
        assertEquals(2001, Phone.intField(date, "year"));
        assertEquals(28, Phone.intField(date, "day"));
        // Leaving the field and coming back puts typing on the day again, so "7" sets the day and
        // "0703" sets day and month.
        Phone.press(Phone.UP, Phone.DOWN);
        Phone.type("7");
        assertEquals(7, Phone.intField(date, "day"));
        Phone.press(Phone.UP, Phone.DOWN);
        Phone.type("0703");
        assertEquals(7, Phone.intField(date, "day"));
        assertEquals(3, Phone.intField(date, "month"));
    }

    @Test
    public void descriptionWrapsAtSpacesAndPagesInPageMode() throws Exception {
        Phone.read(TITOV, OLEG, SIDOROVICH, "14061982");
        Phone.open(1, "TextScreen");
        Object screen = Phone.screen();
        Object wrapped = Phone.item(1);
        String text = Phone.text(wrapped);
        Vector breaks = (Vector) Phone.field(wrapped, "lineBreaks");
        int width = Phone.intField(wrapped, "width");
        // More than 12 breaks makes the text longer than a page, so the paging keys have room to
        // move.
        assertTrue(breaks.size() > 12);
        for (int i = 1; i < breaks.size(); i++) {
            String line = text.substring((Integer) breaks.elementAt(i - 1), (Integer) breaks.elementAt(i));
            // Each line except the last must end at a space, and its trimmed width must fit the
            // item.
            assertTrue(line, i == breaks.size() - 1 || line.endsWith(" "));
            assertTrue(line, (Integer) Phone.call(wrapped, "stringWidth", line.trim()) <= width);
        }

        // Down scrolls by 12 pixels and up returns to 0; right jumps to the last page at its
        // greatest offset, and left goes back to the top.
        Phone.press(Phone.DOWN);
        assertEquals(12, Phone.intField(screen, "topOffset"));
        Phone.press(Phone.UP);
        assertEquals(0, Phone.intField(screen, "topOffset"));
        Phone.press(Phone.RIGHT);
        assertEquals(Phone.intField(screen, "lastIndex"), Phone.intField(screen, "topIndex"));
        assertTrue(Phone.intField(screen, "maxOffset") > 0);
        assertEquals(Phone.intField(screen, "maxOffset"), Phone.intField(screen, "topOffset"));
        Phone.press(Phone.LEFT);
        assertEquals(0, Phone.intField(screen, "topIndex"));
        assertEquals(0, Phone.intField(screen, "topOffset"));
    }
}
