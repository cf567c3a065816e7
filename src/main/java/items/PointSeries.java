/*
 * Ordered list of Points plotted as one line, in a colour that defaults to red; points keep
 * insertion order and are read back by index.
 */
package items;

import java.util.Vector;

public final class PointSeries {
    private Vector points;
    public int color;

    public PointSeries() {
        points = new Vector();
        color = 0x00ff0000;
    }

    public final int size() {
        return points.size();
    }

    public final void addPoint(final int x, final int y) {
        points.addElement(new Point(x, y));
    }

    public final Point getPoint(final int index) {
        return (Point)points.elementAt(index);
    }
}
