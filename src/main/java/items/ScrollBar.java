/*
 * Vertical scroll bar whose thumb position is value out of total, with background, thumb, thumb
 * end bands and border each drawn only when its colour is not negative.
 */
package items;

import javax.microedition.lcdui.Graphics;

public final class ScrollBar {
    public int x;
    public int y;
    public int width;
    public int height;
    public int filledHeight;
    public int fillColor;
    public int highlightHeight;
    public int highlightColor;
    public int backColor;
    public int borderColor;
    public boolean visible;
    public int value;
    public int total;

    public final void paint(final Graphics g) {
        int filledY = 1;
        if (this.total != 0) {
            // The thumb travels over height minus its own length: height 100, thumb 20, value 3
            // and total 12 put it 20 px down.
            filledY = (this.height - this.filledHeight) * this.value / this.total;
        }
        else {
            // With total 0 there is nothing to scroll, so the thumb shrinks to nothing.
            this.filledHeight = 0;
        }
        // Negative colours are not drawn
        if (this.backColor >= 0) {
            g.setColor(this.backColor);
            g.fillRect(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
        }
        if (this.fillColor >= 0) {
            g.setColor(this.fillColor);
            g.fillRect(this.x + 1, this.y + filledY, this.width, this.filledHeight);
        }
        if (this.highlightColor >= 0) {
            g.setColor(this.highlightColor);
            g.fillRect(this.x + 1, this.y + filledY, this.width, this.highlightHeight);
            // Bands of highlightHeight mark the top and bottom ends of the thumb.
            g.fillRect(this.x + 1, this.y + filledY + this.filledHeight - this.highlightHeight, this.width, this.highlightHeight);
        }
        if (this.borderColor >= 0) {
            g.setColor(this.borderColor);
            g.drawRect(this.x, this.y, this.width, this.height);
        }
    }
}
