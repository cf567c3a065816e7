/*
 * Builds what every screen shares on a fixed 176x220 canvas. The constructor pre-renders a header
 * image with the centred title and a footer image with the soft-key captions, then fits the scroll
 * bar between them. show() rebuilds the item list through the subclass's build() and then
 * re-applies the current mode. select() moves the focus only while mode is 0. Subclasses add items
 * with addLabel and addDateField. drawContent paints the highlight behind the focused item, and
 * the right soft key goes back through ScreenManager unless a subclass overrides it.
 */
package forms;

import items.DateField;
import items.LabelItem;
import items.PagedCanvas;
import items.ResourceRegistry;
import items.TiledImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// What every screen shares: the header with its title, the footer with the soft keys,
// the scroll bar and the highlight behind the focused item.
public abstract class BaseScreen extends PagedCanvas {
    static final int WIDTH = 176;
    static final int HEIGHT = 220;
    static final int BAR_COLOR = 0xB0C8E8;
    private static final int HIGHLIGHT_COLOR = 0xDDE8F8;
    private static final int SCROLL_WIDTH = 4;

    protected BaseScreen(String title, boolean canSelect) {
        setFullScreenMode(true);
        backColor = 0xFFFFFF;
        // Content width leaves room for the margin on both sides, the scroll bar and a 2-pixel gap
        // beside it.
        maxWidth = WIDTH - 2 * margin - SCROLL_WIDTH - 2;
        bitmapFont = ResourceRegistry.getFont(0);
        // The header is the font's character height plus 2 pixels above and 2 below, which is why
        // the title is drawn at y = 2.
        int headerHeight = bitmapFont.charHeight + 4;
        headerImage = Image.createImage(WIDTH, headerHeight);
        Graphics g = headerImage.getGraphics();
        g.setColor(BAR_COLOR);
        g.fillRect(0, 0, WIDTH, headerHeight);
        // Centres the title, so a title 100 pixels wide starts at (176 - 100) / 2 = 38.
        bitmapFont.drawString(g, (WIDTH - bitmapFont.stringWidth(title)) / 2, 2, title);
        // Tile 0 of the soft-key captions is select, tile 1 back; back sits over key -6, select over key -7.
        TiledImage keys = ResourceRegistry.getImage(2);
        footerImage = Image.createImage(WIDTH, keys.getHeight());
        g = footerImage.getGraphics();
        g.setColor(BAR_COLOR);
        g.fillRect(0, 0, WIDTH, footerImage.getHeight());
        g.drawImage(keys.getTile(1), 0, 0, Graphics.TOP | Graphics.LEFT);
        if (canSelect) {
            // The select caption goes flush right only when the screen can select; otherwise the
            // footer shows back alone.
            g.drawImage(keys.getTile(0), WIDTH - keys.tileWidth, 0, Graphics.TOP | Graphics.LEFT);
        }
        scrollBar.x = WIDTH - SCROLL_WIDTH - 2;
        scrollBar.y = headerHeight + 1;
        scrollBar.width = SCROLL_WIDTH;
        // The scroll bar fills the gap between header and footer with 1 pixel of clearance at each
        // end, hence the start at headerHeight + 1 and the 2 taken off the height.
        scrollBar.height = HEIGHT - headerHeight - footerImage.getHeight() - 2;
        scrollBar.backColor = 0xF0F0F0;
        scrollBar.fillColor = BAR_COLOR;
        scrollBar.highlightColor = -1;
        scrollBar.borderColor = 0x808080;
    }

    // Adds the screen's items.
    protected abstract void build();

    public final void show() {
        // Clearing first lets show() be called again on the same screen, as the history list does
        // after a delete, without doubling its items.
        clearItems();
        build();
        scrollBar.visible = true;
        setMode(mode);
    }

    public final void select(byte index) {
        // Focus requests are ignored in any mode other than 0; prevSelected is set together with
        // the selection before the state is re-applied.
        if (mode != 0) {
            return;
        }
        prevSelected = index;
        setSelected(index);
        setState(status);
    }

    protected final LabelItem addLabel(String text) {
        LabelItem label = new LabelItem(this, text);
        label.unselectable = true;
        addItem(label);
        return label;
    }

    protected final DateField addDateField(String caption) {
        addLabel(caption);
        DateField date = new DateField(this);
        date.label = ".";
        date.normalColor = 0xFFFFFF;
        date.selectedColor = HIGHLIGHT_COLOR;
        date.layout();
        addItem(date);
        return date;
    }

    protected void drawContent(Graphics g, int y) {
        g.setColor(HIGHLIGHT_COLOR);
        // The highlight reaches 1 pixel above and below the focused item and stops short of the
        // scroll bar's column.
        g.fillRect(0, y - 1, WIDTH - SCROLL_WIDTH - 2, getSelectedItem().getTotalHeight() + 2);
    }

    public void onLeftSoftKey() {
    }

    /**
     * By default the right soft key returns to the previous screen.
     */
    public void onRightSoftKey() {
        ScreenManager.back();
    }

    public void onSelectionChanged() {
    }

    public int getWidth() {
        return WIDTH;
    }

    public int getHeight() {
        return HEIGHT;
    }
}
