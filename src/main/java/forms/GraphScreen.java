/*
 * Draws a white background, ten horizontal level lines and a vertical axis into an image. It then
 * hands that image, together with a point series built from Numerology.productDigits, to a graph
 * item that the screen adds as its content.
 */
package forms;

import items.GraphItem;
import items.PointSeries;
import items.ResourceRegistry;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import methods.Numerology;

// The life graph: one point per digit of day x month x year, from 0 to 9.
final class GraphScreen extends BaseScreen {
    private static final int PADDING = 6;
    private static final int GRAPH_HEIGHT = 132;

    GraphScreen() {
        super(ResourceRegistry.getString(27), false);
        mode = 1;
    }

    protected void build() {
        int[] digits = Numerology.productDigits;
        // Ten levels need nine gaps. With the 132-pixel height this is (132 - 12) / 9 = 13 after
        // integer division, so level 9 sits at y = 9, three pixels below the top padding.
        int yStep = (GRAPH_HEIGHT - 2 * PADDING) / 9;
        // Spreads the points over digits.length - 1 gaps so the last digit lands at the right
        // padding. This needs at least two digits, since one digit would divide by zero.
        int xStep = (maxWidth - 2 * PADDING) / (digits.length - 1);
        Image background = Image.createImage(maxWidth, GRAPH_HEIGHT);
        Graphics g = background.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, maxWidth, GRAPH_HEIGHT);
        for (int level = 0; level <= 9; level++) {
            // Only level 0 is black, marking the baseline the points rise from; the other levels
            // are light grey.
            g.setColor(level == 0 ? 0x000000 : 0xD0D0D0);
            g.drawLine(PADDING, GRAPH_HEIGHT - PADDING - level * yStep, maxWidth - PADDING, GRAPH_HEIGHT - PADDING - level * yStep);
        }
        g.setColor(0x000000);
        g.drawLine(PADDING, PADDING, PADDING, GRAPH_HEIGHT - PADDING);

        GraphItem graph = new GraphItem(this);
        graph.setImage(background);
        // Uses the same baseline origin and the same x and y steps as the drawn grid, so the
        // plotted points line up with the level lines.
        graph.setLayout(PADDING, GRAPH_HEIGHT - PADDING, 1, -1, xStep, yStep);
        PointSeries points = new PointSeries();
        for (int j = 0; j < digits.length; j++) {
            // The x value is the digit's position and the y value is the digit itself, 0 to 9.
            points.addPoint(j, digits[j]);
        }
        graph.addLine(points);
        addItem(graph);
    }
}
