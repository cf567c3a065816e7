/*
 * Horizontal progress bar: the image is drawn as the full bar and the part beyond the current
 * value is covered in black, inside a border in the chosen colour. An image must be set before
 * getHeight is used, and maxValue must not be zero when drawing.
 */
package items;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProgressBarItem extends FormItem {
    private int value;
    private int maxValue;
    private boolean hasImage;
    private int imageHeight;
    private int borderColor;
    private Image image;

    public ProgressBarItem(final PagedCanvas form, final int maxValue, final int value, final int borderColor) {
        super(form);
        this.maxValue = maxValue;
        this.setValue(value);
        this.hasImage = false;
        this.borderColor = borderColor;
    }

    private void setValue(final int value) {
        // Values above maxValue are capped; lower values are stored unchanged.
        if (value > this.maxValue) {
            this.value = this.maxValue;
        }
        else {
            this.value = value;
        }
    }

    public final void setImage(final Image image) {
        this.hasImage = true;
        this.image = image;
        this.imageHeight = this.image.getHeight();
    }

    protected final int paint(final Graphics g, int y) {
        if (this.hasImage) {
            this.drawBar(g, this.x, y);
        }
        // Without an image nothing is drawn and the height added is 0.
        return y + this.imageHeight;
    }

    private void drawBar(final Graphics g, final int x, final int y) {
        g.drawImage(this.image, x, y, Graphics.TOP | Graphics.LEFT);
        g.setColor(this.borderColor);
        g.drawRect(x, y, this.image.getWidth(), this.image.getHeight());
        // Filled width is proportional: value 30 of 100 on an 80 px image gives 24, so black
        // covers from x + 25 for 55 px.
        final int filled = this.value * this.image.getWidth() / this.maxValue;
        // Cover the unfilled part of the bar
        g.setColor(0);
        g.fillRect(x + filled + 1, y + 1, this.image.getWidth() - filled - 1, this.image.getHeight() - 1);
    }

    final boolean handleKey(final int keyCode) {
        return false;
    }

    protected final void onHide() {
    }

    protected final void onShow() {
    }

    public final int getHeight() {
        return this.image.getHeight();
    }
}
