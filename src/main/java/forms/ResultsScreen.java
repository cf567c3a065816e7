/*
 * Lists the reading that Numerology holds in its static arrays. After a spacer come five numbers
 * shown as compound/value or as the plain value, a heading for the square, nine square traits, the
 * life graph and compatibility. The left soft key opens a dedicated screen for three of these
 * entries. For any other entry it maps the focused item back to a file index and shows the
 * description picked out of that file's delimited text by the computed value.
 */
package forms;

import items.LabelItem;
import items.ResourceRegistry;
import items.ScrollingLabel;
import items.Spacer;
import methods.Numerology;
import read.DelimitedText;

// Entries 1..17: the five numbers (files 9..13), the square, the nine square traits
// (files 0..8), the life graph and compatibility.
final class ResultsScreen extends BaseScreen {
    private static final int SQUARE = 6;
    private static final int GRAPH = 16;
    private static final int COMPATIBILITY = 17;

    ResultsScreen() {
        super(ResourceRegistry.getString(11), true);
    }

    private void addTopic(int caption, String value) {
        String text = ResourceRegistry.getString(caption);
        if (value != null) {
            text = text + ": " + value;
        }
        addItem(new ScrollingLabel(this, text, 1, getItemCount() - 1));
    }

    protected void build() {
        addItem(new Spacer(this, 2));
        for (int i = 0; i < 5; i++) {
            int value = Numerology.fileValues[9 + i];
            int compound = Numerology.compoundValues[i];
            // A positive compound is shown before the reduced value, for example "13/4"; with no
            // compound only the value appears, for example "9".
            addTopic(12 + i, compound > 0 ? compound + "/" + value : String.valueOf(value));
        }
        addTopic(17, null);
        for (int i = 0; i < 9; i++) {
            addTopic(18 + i, String.valueOf(Numerology.fileValues[i]));
        }
        addTopic(27, null);
        addTopic(28, null);
    }

    public void onLeftSoftKey() {
        switch (selected) {
            case SQUARE:
                ScreenManager.open(new SquareScreen());
                break;
            case GRAPH:
                ScreenManager.open(new GraphScreen());
                break;
            case COMPATIBILITY:
                ScreenManager.open(new CompatibilityScreen());
                break;
            default:
                // Items 1 to 5 map to files 9 to 13 (item 1 gives 9), and items 7 to 15 map to
                // files 0 to 8 (item 7 gives 0, item 15 gives 8).
                int file = selected < SQUARE ? 8 + selected : selected - SQUARE - 1;
                String text = DelimitedText.extractField(Numerology.fileNames[file], Numerology.fileValues[file]).toString();
                // The focused label's own text becomes the title of the description screen.
                ScreenManager.open(new TextScreen(((LabelItem) getSelectedItem()).text, text));
        }
    }
}
