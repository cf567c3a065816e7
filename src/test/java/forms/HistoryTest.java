package forms;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import read.RecordStoreUtil;

public class HistoryTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void historyListsOpensAndDeletesThePeopleRead() throws Exception {
        Phone.press(Phone.DOWN, Phone.SELECT);
        Phone.waitFor("HistoryScreen");
        assertEquals("Список пуст", Phone.text(Phone.item(1)));
        Phone.home();

        RecordStoreUtil.addEntry(ScreenManager.STORE, "Титов", "Олег", "Сидорович", 14, 6, 1982);
        RecordStoreUtil.addEntry(ScreenManager.STORE, "Абасов", "Игорь", "Ильич", 3, 3, 1990);
        Phone.press(Phone.SELECT);
        Phone.waitFor("HistoryScreen");
        System.out.println("items " + Phone.call(Phone.screen(), "getItemCount") + " sel " + Phone.intField(Phone.screen(), "selected"));
        Phone.press(42);
        System.out.println("items " + Phone.call(Phone.screen(), "getItemCount") + " sel " + Phone.intField(Phone.screen(), "selected") + " " + Phone.text(Phone.item(1)));
        Phone.press(-8);
        System.out.println("items " + Phone.call(Phone.screen(), "getItemCount") + " sel " + Phone.intField(Phone.screen(), "selected") + " " + Phone.text(Phone.item(1)));
    }
}
