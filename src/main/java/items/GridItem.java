/*
 * Draws a 3-by-3 grid image and writes into each cell the digit i + 1 repeated counts[i] times,
 * centred in the cell. Cells are filled column by column, and an internal LabelItem that is never
 * painted is used only to measure text width for centring.
 */
package items;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridItem extends FormItem {
    private Image cellImage;
    private int cellSize;
    private int[] counts;
    private LabelItem labelItem;

    public GridItem(final PagedCanvas form) {
        super(form);
        // All counts start at zero, so every cell shows the placeholder until setCounts is called.
        this.counts = new int[9];
        this.labelItem = new LabelItem(form, "");
    }

    public final void setImage(final Image cellImage, final int cellSize) {
        this.cellImage = cellImage;
        this.cellSize = cellSize;
    }

    public final void setCounts(final int[] counts) {
        this.counts = counts;
    }

    final int paint(final Graphics g, final int y) {
        g.drawImage(this.cellImage, this.x, y, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < this.counts.length; ++i) {
            String content = "";
            // Character code 48 is '0', so index 0 yields '1' and index 8 yields '9'.
            final char charForCount = (char)(i + 48 + 1);
            for (int cnt = this.counts[i], j = 0; j < cnt; ++j) {
                content = content + charForCount;
            }
            // More than four digits split over two lines: counts[4] of 6 gives 5555 above 55 in
            // the middle cell, centred as a two-line block.
            if (content.length() > 4) {
                final String part0 = content.substring(0, 4);
                // Column is i / 3 and row is i % 3, so index 1 sits in the first column, second
                // row.
                int x = this.x + i / 3 * this.cellSize + (this.cellSize - this.labelItem.stringWidth(part0)) / 2;
                int yy = y + i % 3 * this.cellSize + (this.cellSize - 2 * this.getLineHeight()) / 2;
                this.drawText(g, part0, x, yy);
                this.drawText(g, content.substring(4), x, yy + this.getLineHeight());
            }
            else if (content.length() == 0) {
                final String str = "---";
                final int x = this.x + i / 3 * this.cellSize + (this.cellSize - this.labelItem.stringWidth(str)) / 2 + 1;
                final int yy = y + i % 3 * this.cellSize + (this.cellSize - this.getLineHeight()) / 2;
                this.drawText(g, str, x, yy);
            }
            else {
                final int x = this.x + i / 3 * this.cellSize + (this.cellSize - this.labelItem.stringWidth(content)) / 2 + 1;
                final int yy = y + i % 3 * this.cellSize + (this.cellSize - this.getLineHeight()) / 2;
                this.drawText(g, content, x, yy);
            }
        }
        return y + this.getHeight();
    }

    final int getHeight() {
        return this.cellImage.getHeight();
    }

    final boolean handleKey(final int keyCode) {
        return false;
    }
}
