/*
 * Form item that draws one line of text; its height is a single line height and it ignores all
 * keys.
 */
package items;

import javax.microedition.lcdui.Graphics;

public class LabelItem extends FormItem {
    public String text;

    public LabelItem(final PagedCanvas canvas, final String text) {
        super(canvas);
        this.text = text;
    }

    int paint(final Graphics g, int y) {
        drawText(g, this.text, x, y);
        return y + getTotalHeight();
    }

    public int getHeight() {
        return getLineHeight();
    }

    boolean handleKey(int keyCode) {
        return false;
    }
}
