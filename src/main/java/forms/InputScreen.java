/*
 * Collects surname, first, middle name and birth date. On the left soft key it runs the reading
 * computation. If that returns false it shows a text screen built from strings 9 and 10; otherwise
 * it saves the entry to the history store and opens the results screen.
 */
package forms;

import items.DateField;
import items.ResourceRegistry;
import items.TextInput;
import methods.Numerology;
import read.RecordStoreUtil;

final class InputScreen extends BaseScreen {
    private TextInput surname;
    private TextInput firstName;
    private TextInput middleName;
    private DateField birthDate;

    InputScreen() {
        super(ResourceRegistry.getString(4), true);
    }

    /**
     * Places the caption label directly above its input; caption is a resource string index.
     */
    private TextInput addInput(int caption) {
        addLabel(ResourceRegistry.getString(caption));
        TextInput input = new TextInput(this);
        input.resetScroll();
        addItem(input);
        return input;
    }

    protected void build() {
        surname = addInput(5);
        firstName = addInput(6);
        middleName = addInput(7);
        birthDate = addDateField(ResourceRegistry.getString(8));
    }

    public void onLeftSoftKey() {
        int day = birthDate.day;
        int month = birthDate.month;
        int year = birthDate.year;
        // Names are passed as first, middle, surname, unlike the surname-first order used for the
        // store below.
        if (!Numerology.computeReading(firstName.text, middleName.text, surname.text, day, month, year)) {
            ScreenManager.open(new TextScreen(ResourceRegistry.getString(9), ResourceRegistry.getString(10)));
            return;
        }
        // Runs only after a successful computation, so rejected input never reaches the history.
        RecordStoreUtil.addEntry(ScreenManager.STORE, surname.text, firstName.text, middleName.text, day, month, year);
        ScreenManager.open(new ResultsScreen());
    }
}
