/*
 * Blank vertical space of size pixels between form items; it draws nothing and is marked
 * unselectable so focus skips past it.
 */
package items;

import javax.microedition.lcdui.Graphics;

public final class Spacer extends FormItem {
    public int size;

    public Spacer(PagedCanvas canvas, int size) {
        super(canvas);
        this.size = size;
        unselectable = true;
    }

    protected final int paint(Graphics graphics, int y) {
        return y + size;
    }

    public final int getHeight() {
        return size;
    }

    public final boolean handleKey(int key) {
        return false;
    }
}
