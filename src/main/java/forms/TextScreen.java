/*
 * Shows a caller-supplied title as a label above a wrapped text item. The heading passed to the
 * base class is always resource string 0, so the title appears only inside the content.
 */
package forms;

import items.LabelItem;
import items.ResourceRegistry;
import items.WrappedTextItem;

// A title and a text, paged with the arrow keys.
final class TextScreen extends BaseScreen {
    private String title;
    private String text;

    TextScreen(String title, String text) {
        super(ResourceRegistry.getString(0), false);
        this.title = title;
        this.text = text;
        mode = 1;
    }

    protected void build() {
        addItem(new LabelItem(this, title));
        WrappedTextItem item = new WrappedTextItem(this);
        // The text must be set before wrapText so the wrapping works on it.
        item.text = text;
        item.wrapText();
        addItem(item);
    }
}
