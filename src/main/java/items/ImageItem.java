/*
 * Form item that draws a single image at its position; its height is the image height and it
 * ignores all keys.
 */
package items;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends FormItem {
    public Image image;

    public ImageItem(final PagedCanvas form, final Image image) {
        super(form);
        this.image = image;
        // Width comes from the image so a single-item repaint clips to the image's full width.
        this.width = image.getWidth();
    }

    protected final int paint(final Graphics g, final int y) {
        g.drawImage(this.image, this.x, y, Graphics.TOP | Graphics.LEFT);
        return y + this.getTotalHeight();
    }

    public final int getHeight() {
        return this.image.getHeight();
    }

    final boolean handleKey(final int keyCode) {
        return false;
    }
}
