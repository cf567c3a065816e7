/*
 * Lists the people saved in ScreenManager.STORE, one scrolling label per person with the names and
 * a dd.mm.yyyy date, or a single message when the store is empty. build() fills seven parallel
 * arrays from the record store, and index i of each array describes the same person. Because a
 * spacer sits at item 0, person i is shown at item i + 1. The delete keys remove the focused
 * record by its id and rebuild the list. The left soft key recomputes that person's reading and
 * opens ResultsScreen.
 */
package forms;

import items.LabelItem;
import items.ResourceRegistry;
import items.ScrollingLabel;
import items.Spacer;
import methods.Numerology;
import read.RecordStoreUtil;

// The people read, in surname order; * or key -8 deletes the focused one.
final class HistoryScreen extends BaseScreen {
    private String[] surnames;
    private String[] firstNames;
    private String[] middleNames;
    private int[] days;
    private int[] months;
    private int[] years;
    private int[] ids;

    HistoryScreen() {
        super(ResourceRegistry.getString(2), true);
    }

    /**
     * Pads one-digit values, so 5 gives "05" and 12 stays "12".
     */
    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    protected void build() {
        addItem(new Spacer(this, 2));
        // The arrays are sized to the record count so loadEntries can fill every one of them by
        // index.
        int count = RecordStoreUtil.countRecords(ScreenManager.STORE);
        surnames = new String[count];
        firstNames = new String[count];
        middleNames = new String[count];
        days = new int[count];
        months = new int[count];
        years = new int[count];
        ids = new int[count];
        RecordStoreUtil.loadEntries(ScreenManager.STORE, surnames, firstNames, middleNames, days, months, years, ids);
        for (int i = 0; i < count; i++) {
            String text = surnames[i] + " " + firstNames[i] + " " + middleNames[i] + " "
                    + twoDigits(days[i]) + "." + twoDigits(months[i]) + "." + years[i];
            addItem(new ScrollingLabel(this, text, 1, 17));
        }
        // With no records, the message takes item 1 and the id array stays empty, which is what
        // the key handlers check.
        if (count == 0) {
            addItem(new LabelItem(this, ResourceRegistry.getString(39)));
        }
    }

    protected void handleKey(int keyCode) {
        // The empty-id check keeps the delete keys from acting on the message label.
        if ((keyCode == -8 || keyCode == KEY_STAR) && ids.length > 0) {
            // selected - 1 turns the focused item index into the array index, undoing the spacer's
            // offset.
            RecordStoreUtil.deleteRecord(ScreenManager.STORE, ids[selected - 1]);
            show();
            // After the rebuild the focus goes back to the first person.
            select((byte) 1);
            return;
        }
        super.handleKey(keyCode);
    }

    public void onLeftSoftKey() {
        if (ids.length == 0) {
            return;
        }
        int i = selected - 1;
        Numerology.computeReading(firstNames[i], middleNames[i], surnames[i], days[i], months[i], years[i]);
        ScreenManager.open(new ResultsScreen());
    }
}
