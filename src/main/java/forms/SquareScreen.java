/*
 * Draws the 3x3 grid of the square into an image sized from the content width and passes it, with
 * Numerology.squareCells, to a grid item. For each of the eight line sums it then adds a caption
 * label and a progress bar. Every bar is scaled against sums[8] and uses the same bar image. The
 * screen is built without a select caption, so only back appears in its footer.
 */
package forms;

import items.GridItem;
import items.LabelItem;
import items.ProgressBarItem;
import items.ResourceRegistry;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import methods.Numerology;

// The Pythagorean square and its eight line sums as bars.
final class SquareScreen extends BaseScreen {
    SquareScreen() {
        super(ResourceRegistry.getString(17), false);
    }

    protected void build() {
        // Integer division gives equal cells; the image is 1 pixel larger each way so the last
        // grid line at 3 * cellSize still fits.
        int cellSize = maxWidth / 3;
        Image cells = Image.createImage(3 * cellSize + 1, 3 * cellSize + 1);
        Graphics g = cells.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, cells.getWidth(), cells.getHeight());
        g.setColor(0x808080);
        // Four lines in each direction, i from 0 through 3, close the outer border as well as the
        // inner dividers.
        for (int i = 0; i <= 3; i++) {
            g.drawLine(i * cellSize, 0, i * cellSize, 3 * cellSize);
            g.drawLine(0, i * cellSize, 3 * cellSize, i * cellSize);
        }
        GridItem grid = new GridItem(this);
        grid.setImage(cells, cellSize);
        grid.setCounts(Numerology.squareCells);
        grid.unselectable = true;
        addItem(grid);

        Image bar = Image.createImage(maxWidth - 1, 6);
        g = bar.getGraphics();
        g.setColor(BAR_COLOR);
        g.fillRect(0, 0, bar.getWidth(), bar.getHeight());
        int[] sums = Numerology.squareSums;
        for (int i = 0; i < 8; i++) {
            addItem(new LabelItem(this, ResourceRegistry.getString(29 + i) + ": " + sums[i]));
            // sums[8] is the maximum for every bar; for the sample person in the tests it is 14,
            // the count of all digits.
            ProgressBarItem progress = new ProgressBarItem(this, sums[8], sums[i], 0x808080);
            progress.setImage(bar);
            progress.unselectable = true;
            addItem(progress);
        }
    }
}
