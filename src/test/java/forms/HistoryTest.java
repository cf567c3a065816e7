/*
 * Checks the saved readings in two ways: through the screens, and directly through
 * RecordStoreUtil. The screen test covers the empty message, surname order, opening a saved
 * reading and deleting with both delete keys. The direct tests cover rejecting an identical entry,
 * loading sorted by surname with the matching record ids, and the cap of 100 records. Each direct
 * test writes to its own store name, so none of them shares records with the program's store.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import read.RecordStoreUtil;

public class HistoryTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    private static void openHistory() throws Exception {
        // Going home first matters because a reading leaves the emulator on ResultsScreen.
        Phone.home();
        Phone.open(2, "HistoryScreen");
    }

    @Test
    public void historyListsOpensAndDeletesThePeopleRead() throws Exception {
        openHistory();
        // Item 0 is the spacer, so the empty-list message is item 1.
        assertEquals("Список пуст", Phone.text(Phone.item(1)));

        Phone.read(ReadingTest.TITOV, ReadingTest.OLEG, ReadingTest.SIDOROVICH, "14061982");
        Phone.read("4444 2 5555 666 33 222", "22 555 6 4 66", "22 555 6 4 66 555 222 4 7777", "25121990");
        openHistory();
        // Surname order puts the second person read ahead of the first.
        assertEquals("Лаптев Борис Борисович 25.12.1990", Phone.text(Phone.item(1)));
        assertEquals("Титов Олег Сидорович 14.06.1982", Phone.text(Phone.item(2)));

        Phone.open(2, "ResultsScreen");
        // Opening a saved entry recomputes its reading; destiny 9 matches the sample person's
        // figure.
        assertEquals("Число судьбы: 9", Phone.text(Phone.item(1)));
        Phone.press(Phone.BACK);
        Phone.waitFor("HistoryScreen");

        Phone.focus(1);
        // Deleting the focused first entry leaves the spacer and one person, two items in all.
        Phone.press('*');
        assertEquals(2, Phone.call(Phone.screen(), "getItemCount"));
        assertEquals("Титов Олег Сидорович 14.06.1982", Phone.text(Phone.item(1)));
        Phone.press(-8);
        assertEquals("Список пуст", Phone.text(Phone.item(1)));
        Phone.press(Phone.BACK);
        Phone.waitFor("MainMenu");
    }

    @Test
    public void anIdenticalEntryIsNotAddedTwice() {
        // addEntry returns a positive id for a new entry and 0 for an identical one; a different
        // year counts as new.
        assertTrue(RecordStoreUtil.addEntry("twice", "Титов", "Олег", "Сидорович", 14, 6, 1982) > 0);
        assertEquals(0, RecordStoreUtil.addEntry("twice", "Титов", "Олег", "Сидорович", 14, 6, 1982));
        assertTrue(RecordStoreUtil.addEntry("twice", "Титов", "Олег", "Сидорович", 14, 6, 1983) > 0);
    }

    @Test
    public void entriesLoadSortedBySurnameWithTheirOwnRecordIds() {
        String[] surnames = {"Яковлев", "Андреев", "Михайлов"};
        int[] added = new int[3];
        for (int i = 0; i < 3; i++) {
            added[i] = RecordStoreUtil.addEntry("sorted", surnames[i], "Иван", "Иванович", 1 + i, 1, 1990);
        }
        String[] loaded = new String[3];
        int[] days = new int[3];
        int[] ids = new int[3];
        RecordStoreUtil.loadEntries("sorted", loaded, new String[3], new String[3], days, new int[3], new int[3], ids);
        // Sorted order is the second, third, then first surname added; each loaded day and id must
        // belong to the same record.
        int[] order = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            assertEquals(surnames[order[i]], loaded[i]);
            assertEquals(1 + order[i], days[i]);
            assertEquals(added[order[i]], ids[i]);
        }
    }

    @Test
    public void pastOneHundredEntriesOneIsDropped() {
        // After 101 adds the store holds 100; which entry is dropped is not checked.
        for (int i = 0; i < 101; i++) {
            RecordStoreUtil.addEntry("full", "Фамилия" + i, "Имя", "Отчество", 1, 1, 1990);
        }
        assertEquals(100, RecordStoreUtil.countRecords("full"));
    }
}
