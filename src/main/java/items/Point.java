/*
 * Mutable pair of integer coordinates used as one plotted data point.
 */
package items;

final class Point {
    public int x, y;

    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
}
