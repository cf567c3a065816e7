/*
 * Holds an image laid out as a horizontal strip of equal-width tiles and draws one tile at a time
 * by clipping. split cuts the strip into separate images held in tiles and then releases source.
 * After that, only getTile and getHeight remain usable, and drawTile, which draws from source,
 * must be called before split.
 */
package items;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TiledImage {
    private Vector tiles;
    private Image source;
    public int tileWidth;
    private boolean tiled;

    public TiledImage(String path, int tileWidth) {
        try {
            // A failed load is ignored, leaving source null.
            source = Image.createImage(path);
        } catch (IOException e) {}
        this.tileWidth = tileWidth;
        tiled = false;
    }

    public final void drawTile(Graphics graphics, int index, int x, int y) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        // Clips to a single tile and draws the whole strip shifted left by index * tileWidth. With
        // tileWidth 16 and index 2, the strip starts at x - 32, so its columns 32 to 47 show.
        graphics.setClip(x, y, tileWidth, source.getHeight());
        graphics.drawImage(source, x - index * tileWidth, y, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final int getHeight() {
        if (tiled) {
            return getTile(0).getHeight();
        }
        return source.getHeight();
    }

    public final Image getTile(int index) {
        return (Image) tiles.elementAt(index);
    }

    // Cuts the source strip into separate tile images and releases the source.
    public final void split() {
        tiles = new Vector();
        // Only whole tiles are kept: a 50 px strip with 16 px tiles gives 3 tiles, and the last 2
        // px are dropped.
        int count = source.getWidth() / tileWidth;
        for (int i = 0; i < count; i++) {
            Image image;
            (image = Image.createImage(tileWidth, source.getHeight())).getGraphics().drawImage(source, -tileWidth * i, 0, Graphics.TOP | Graphics.LEFT);
            tiles.addElement(Image.createImage(image));
        }
        tiled = true;
        source = null;
    }
}
