/*
 * Draws a plot: a background image with point series on top, each point a small filled square and
 * consecutive points joined by lines in the series colour. setLayout maps data coordinates to
 * pixels relative to the item, and the item's height comes from the image, so setImage must be
 * called before layout or painting.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphItem extends FormItem {
    private Image image;
    private Vector lines;
    private int offsetX;
    private int offsetY;
    private int xScale;
    private int yScale;
    private int xStep;
    private int yStep;
    private int pointSize;

    public GraphItem(final PagedCanvas form) {
        super(form);
        this.pointSize = 5;
        this.lines = new Vector();
        this.offsetX = 0;
        this.offsetY = 0;
        this.xScale = 1;
        // A negative y scale makes larger data values appear higher on screen.
        this.yScale = -1;
        this.xStep = 1;
        this.yStep = 1;
    }

    public final void setImage(final Image image) {
        this.image = image;
    }

    public final void setLayout(final int offsetX, final int offsetY, final int xScale, final int yScale, final int xStep, final int yStep) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.xScale = xScale;
        this.yScale = yScale;
        this.xStep = xStep;
        this.yStep = yStep;
    }

    public final void addLine(final PointSeries line) {
        this.lines.addElement(line);
    }

    private PointSeries getLine(final int index) {
        return (PointSeries)this.lines.elementAt(index);
    }

    final int getHeight() {
        return this.image.getHeight();
    }

    final int paint(final Graphics g, final int y) {
        g.drawImage(this.image, this.x, y, Graphics.TOP | Graphics.LEFT);
        for (int cnt = this.lines.size(), i = 0; i < cnt; ++i) {
            final PointSeries line = this.getLine(i);
            g.setColor(line.color);
            final int points = line.size();
            // Screen x is x + offsetX + xScale * xStep * px, likewise for y; with offsetY 100,
            // yScale -1, yStep 2 and py 10 the point sits 80 px below the item top. Subtracting
            // pointSize / 2, which is 2 for the default 5, centres the square on the point.
            g.fillRect(this.x + this.offsetX + this.xScale * this.xStep * line.getPoint(0).x - this.pointSize / 2, y + this.offsetY + this.yScale * this.yStep * line.getPoint(0).y - this.pointSize / 2, this.pointSize, this.pointSize);
            for (int j = 1; j < points; ++j) {
                g.fillRect(this.x + this.offsetX + this.xScale * this.xStep * line.getPoint(j).x - this.pointSize / 2, y + this.offsetY + this.yScale * this.yStep * line.getPoint(j).y - this.pointSize / 2, this.pointSize, this.pointSize);
                // Each segment starts at the previous point's centre, so a series is drawn as a
                // polyline in insertion order.
                g.drawLine(this.x + this.offsetX + this.xScale * this.xStep * line.getPoint(j - 1).x, y + this.offsetY + this.yScale * this.yStep * line.getPoint(j - 1).y, this.x + this.offsetX + this.xScale * this.xStep * line.getPoint(j).x, y + this.offsetY + this.yScale * this.yStep * line.getPoint(j).y);
            }
        }
        return y + this.getTotalHeight();
    }

    final boolean handleKey(final int keyCode) {
        return false;
    }
}
