/*
 * Collects two birth dates and, on the left soft key, passes both dates' day, month and year to
 * the compatibility computation. It then opens a text screen showing the field extracted from
 * entry 14 of Numerology's file tables.
 */
package forms;

import items.DateField;
import items.ResourceRegistry;
import methods.Numerology;
import read.DelimitedText;

final class CompatibilityScreen extends BaseScreen {
    private DateField his;
    private DateField hers;

    CompatibilityScreen() {
        super(ResourceRegistry.getString(28), true);
    }

    protected void build() {
        his = addDateField(ResourceRegistry.getString(37));
        hers = addDateField(ResourceRegistry.getString(38));
    }

    public void onLeftSoftKey() {
        Numerology.computeCompatibility(his.day, his.month, his.year, hers.day, hers.month, hers.year);
        String text = DelimitedText.extractField(Numerology.fileNames[14], Numerology.fileValues[14]).toString();
        ScreenManager.open(new TextScreen(ResourceRegistry.getString(28), text));
    }
}
