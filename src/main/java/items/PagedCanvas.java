/*
 * Lays out a vertical list of form items between a header image and a footer image and scrolls
 * them. In mode 0 the user moves a selection item by item, and the selected item gets keys first
 * and receives onShow and onHide; in mode 1 the view scrolls by pixels. The scroll position is
 * topIndex, the first item drawn, plus topOffset, the pixels of it hidden above the header's
 * bottom edge. layoutItems must run after items change, because ensureVisible and applyScroll
 * clamp against the lastIndex and maxOffset it sets. Subclasses supply the size, soft-key actions,
 * the selection callback and the focused-item backdrop.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public abstract class PagedCanvas extends Canvas {
    private Vector items;
    /**
     * Fixed-index handles to items added with addSlotItem; the array has 20 entries, so slots run
     * from 0 to 19.
     */
    private FormItem[] slots;
    private FormItem activeItem;
    public int gap;
    public int smallStep;
    public int largeStep;
    public int backColor;
    public int mode;
    public int selected;
    public int topIndex;
    public int prevSelected;
    public int topOffset;
    /**
     * Largest topOffset allowed when lastIndex is the top item, so the list's bottom stays just
     * above the footer.
     */
    public int maxOffset;
    public int lastIndex;
    public int margin;
    public int maxWidth;
    protected Image headerImage;
    protected Image footerImage;
    protected Image overlayImage;
    protected boolean keysEnabled;
    protected boolean animate;
    protected boolean keyHandled;
    protected byte status;
    protected Font font;
    protected BitmapFont bitmapFont;
    protected ScrollBar scrollBar;
    protected int paintMode;
    /**
     * One offscreen image shared by every PagedCanvas, created at the size of the first canvas
     * that needs it.
     */
    static Image buffer = null;
    /**
     * Pending pixel distance for applyScroll, negative for upwards; cleared after each use.
     */
    private int scrollOffset;

    public PagedCanvas() {
        this.items = new Vector();
        this.slots = new FormItem[20];
        this.scrollBar = new ScrollBar();
        this.animate = true;
        this.keysEnabled = true;
        this.backColor = -1;
        this.gap = 4;
        this.margin = 4;
        this.maxWidth = 120;
        this.selected = -1;
        this.smallStep = 12;
        this.largeStep = 200;
        this.mode = 0;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public final void attach(final MIDlet midlet) {
        Display.getDisplay(midlet).setCurrent(this);
    }

    public final void setMode(final int mode) {
        this.mode = mode;
        // Layout runs first so scrolling clamps to current limits; mode 0 aligns the top item with
        // the header, mode 1 applies a zero scroll to clamp the current pixel position.
        layoutItems();
        if (this.mode == 0) {
            this.topOffset = 0;
        }
        else {
            this.applyScroll();
        }
    }

    public final FormItem getSelectedItem() {
        return this.getItem(this.selected);
    }

    public final void clearItems() {
        if (this.mode == 0 && this.selected >= 0 && this.selected < this.getItemCount()) {
            this.getSelectedItem().onHide();
        }
        this.items.removeAllElements();
        this.slots = new FormItem[20];
        this.selected = -1;
        this.topIndex = 0;
    }

    public final void setSelected(final int selected) {
        this.selected = selected;
        this.ensureVisible(this.countFittingItems());
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getViewHeight() {
        return this.getHeight() - this.getFooterHeight() - this.headerImage.getHeight();
    }

    public final FormItem getItem(final int index) {
        return (FormItem)this.items.elementAt(index);
    }

    public final FormItem getSlotItem(final int slot) {
        return this.slots[slot];
    }

    public final void addItem(final FormItem item) {
        this.items.addElement(item);
    }

    public final void addSlotItem(final FormItem item, final byte slot) {
        this.items.addElement(item);
        this.slots[slot] = item;
    }

    protected final int measureItemsBefore(final int count) {
        // Sums total height plus gap for the first count items, hidden items adding nothing; three
        // visible items of height 20 with gap 4 give 72.
        int total = 0;
        for (int i = 0; i < count; ++i) {
            final FormItem item = this.getItem(i);
            total += (item.hidden ? 0 : (item.getTotalHeight() + this.gap));
        }
        return total;
    }

    protected final int getFooterHeight() {
        return this.footerImage.getHeight();
    }

    protected final int getFontHeight() {
        if (this.bitmapFont != null) {
            return this.bitmapFont.charHeight;
        }
        return this.font.getHeight();
    }

    protected final int getTextWidth(final String text) {
        if (this.bitmapFont != null) {
            return this.bitmapFont.stringWidth(text);
        }
        return this.font.stringWidth(text);
    }

    protected void drawFooter(final Graphics g) {
        g.drawImage(this.footerImage, 0, this.getHeight() - this.getFooterHeight(), 0);
    }

    protected final void drawBackground(final Graphics g) {
        if (this.backColor >= 0) {
            g.setColor(this.backColor);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
        if (this.overlayImage != null) {
            g.drawImage(this.overlayImage, 0, this.headerImage.getHeight(), 0);
        }
    }

    protected final void drawHeader(final Graphics g) {
        g.drawImage(this.headerImage, 0, 0, 0);
    }

    protected final void layoutItems() {
        final int total = this.measureItemsBefore(this.getItemCount());
        final int view = this.getViewHeight();
        final int height = this.scrollBar.height;
        int dist = this.getHeight() - this.getFooterHeight();
        // Find the first item from which the remaining items fill the view
        this.lastIndex = this.getItemCount() - 1;
        while (dist > this.headerImage.getHeight() && this.lastIndex >= 0) {
            final FormItem item = this.getItem(this.lastIndex--);
            dist -= item.getTotalHeight() + this.gap;
        }
        this.maxOffset = ((this.lastIndex < 0) ? 0 : (this.headerImage.getHeight() - dist + 2));
        ++this.lastIndex;
        // The top moves back over hidden items just before it, the same rule ensureVisible and
        // applyScroll use.
        while (this.lastIndex > 0 && this.getItem(this.lastIndex - 1).hidden) {
            --this.lastIndex;
        }
        // Thumb length is the visible share of the bar: view 160, bar 160 and total 640 give 40,
        // with 10 as the minimum.
        final int v = view * height / Math.max(total, 1);
        this.scrollBar.filledHeight = ((v < 10) ? 10 : v);
        if (this.scrollBar.filledHeight > height) {
            this.scrollBar.visible = false;
        }
        switch (this.mode) {
            case 0: {
                this.scrollBar.total = this.lastIndex;
                break;
            }
            case 1: {
                this.scrollBar.total = total - view;
                break;
            }
        }
    }

    /**
     * Counts items from topIndex whose height plus gap stays above the footer line, starting from
     * the current topOffset. Hidden items wait in stack and are counted only with the next visible
     * item that fits; with offset starting at 20, limit 180, gap 4 and items of height 50, the
     * sums are 74, 128 and 182, so two items fit.
     */
    protected final int countFittingItems() {
        final int limit = this.getHeight() - this.getFooterHeight();
        final int itemCount = this.getItemCount();
        int count = 0;
        int stack = 0;
        int offset = this.headerImage.getHeight() - this.topOffset;
        for (int i = this.topIndex; i < itemCount; ++i) {
            final FormItem item = this.getItem(i);
            if (item.hidden) {
                ++stack;
            }
            else {
                offset += item.getHeight();
                offset += this.gap;
                if (offset > limit) {
                    break;
                }
                count += ++stack;
                stack = 0;
            }
        }
        return count;
    }

    protected abstract void drawContent(final Graphics g, final int y);

    private int paintItem(final Graphics g, final FormItem item, int y) {
        item.y = y;
        if (item.isFocused() && this.animate) {
            this.drawContent(g, y);
        }
        y = item.paint(g, y);
        return item.hidden ? y : (y + this.gap);
    }

    private int paintItems(final Graphics g, int y) {
        final int limit = this.getHeight() - this.getFooterHeight();
        final int itemCount = this.getItemCount();
        // Drawing starts topOffset pixels above the header's bottom edge, so the top item is
        // partly covered by the header drawn afterwards.
        y -= this.topOffset;
        for (int i = this.topIndex; i < itemCount; ++i) {
            y = this.paintItem(g, this.getItem(i), y);
            if (y >= limit) {
                break;
            }
        }
        return y;
    }

    private void ensureVisible(final int count) {
        // The selection lies below the last fitting item: walk upward from it adding heights until
        // they cover the view, make the item reached the top, and offset it by the overflow plus 2
        // px so the selected item ends, gap included, 2 px above the footer line.
        if (this.selected > this.topIndex + count - 1) {
            int index = this.selected + 1;
            final int limit = this.getHeight() - this.getFooterHeight();
            int accumulated;
            // Starts one past the selection because each pass decrements before adding, so the
            // selected item's own height is counted first.
            for (accumulated = this.headerImage.getHeight(); limit > accumulated; accumulated += this.getItem(index).getHeight() + this.gap) {
                --index;
            }
            this.topOffset = accumulated - limit + 2;
            while (index > 0 && this.getItem(index - 1).hidden) {
                --index;
            }
            this.topIndex = index;
            // Reaching lastIndex means the list end is in view, so the stored bottom limit is used
            // instead.
            if (this.topIndex == this.lastIndex) {
                this.topOffset = this.maxOffset;
            }
        }
        else if (this.selected < this.topIndex) {
            int index = this.selected;
            while (index > 0 && this.getItem(index - 1).hidden) {
                --index;
            }
            this.topIndex = index;
            this.topOffset = 0;
        }
        else {
            int index = this.selected;
            while (index > 0 && this.getItem(index - 1).hidden) {
                --index;
            }
            // Already visible: only when it is the top item is its cut-off part scrolled back into
            // view.
            if (this.topIndex == index) {
                this.topOffset = 0;
            }
        }
    }

    private void applySelection() {
        // Clamps the index into the list, then fires onHide and onShow only when the selection
        // really changed, so pressing up on the first item does nothing.
        if (this.selected < 0) {
            this.selected = 0;
        }
        else if (this.selected > this.getItemCount() - 1) {
            this.selected = this.getItemCount() - 1;
        }
        if (this.selected == this.prevSelected) {
            return;
        }
        if (this.prevSelected >= 0) {
            this.getItem(this.prevSelected).onHide();
        }
        this.getSelectedItem().onShow();
        this.onSelectionChanged();
    }

    protected final void scrollPage(final int dir, final boolean large) {
        this.scrollOffset = dir * (large ? this.largeStep : this.smallStep);
        this.applyScroll();
        this.requestRepaint();
    }

    protected final void moveSelection(final int dir) {
        // prevSelected must be recorded before the move so applySelection can hide the old item,
        // and clamping happens before ensureVisible reads the index.
        this.prevSelected = this.selected;
        this.selected += dir;
        this.applySelection();
        this.ensureVisible(this.countFittingItems());
        this.requestRepaint();
    }

    protected final void moveByDistance(final int dist) {
        // Finds how many items fit within the distance. Downwards the selected item's height plus
        // gap counts first; with gap 4, items of total height 30 and dist 100, the sums are 34,
        // 68, 102 and the loop ends with index 3, so after the decrement the selection moves 2
        // items. Upwards the count also starts at the selected item, giving 2 for dist -100.
        int index = (dist > 0) ? 1 : 0;
        final int dir = (dist > 0) ? 1 : -1;
        final int total = this.getItemCount();
        int height = (dist > 0) ? (this.getSelectedItem().getTotalHeight() + this.gap) : 0;
        final int limit = Math.abs(dist);
        while (height < limit && ((dist > 0) ? (this.selected + index < total) : (this.selected - index >= 0))) {
            height += this.getItem(this.selected + dir * index).getTotalHeight() + this.gap;
            ++index;
        }
        --index;
        this.moveSelection(dir * index);
    }

    protected final void applyScroll() {
        int index = this.topIndex;
        // Scrolling up: sum starts at minus the part of the top item above the header and drops by
        // each earlier item's height and gap until it passes the target. With topIndex 5,
        // topOffset 6, gap 4, item 4 of total height 20 and scrollOffset -12, sum goes -6 then
        // -30, item 4 becomes the top and topOffset is -12 + 30 = 18.
        if (this.scrollOffset < 0) {
            int sum = -this.topOffset;
            while (true) {
                --index;
                if (sum < this.scrollOffset || index < 0) {
                    break;
                }
                sum -= this.getItem(index).getTotalHeight() + (this.getItem(index).hidden ? 0 : this.gap);
            }
            ++index;
            while (index > 0 && this.getItem(index - 1).hidden) {
                --index;
            }
            this.topIndex = index;
            this.topOffset = this.scrollOffset - sum;
            if (this.topIndex == 0 && this.topOffset < 0) {
                this.topOffset = 0;
            }
            if (this.topIndex < 0) {
                this.topIndex = 0;
                this.topOffset = 0;
            }
        }
        else {
            final int count = this.getItemCount();
            // Scrolling down: sum is where each item ends relative to the current view top, and
            // the loop stops at the first item ending past the target. With topIndex 0, topOffset
            // 0, gap 4, an item whose height and total height are both 20 and scrollOffset 12, sum
            // is 20, so topOffset becomes 20 - 20 + 12 = 12.
            int sum = -(this.topOffset + this.gap);
            while (true) {
                sum += this.getItem(index).getTotalHeight() + (this.getItem(index).hidden ? 0 : this.gap);
                if (sum > this.scrollOffset || index >= count - 1) {
                    break;
                }
                ++index;
            }
            while (index > 0 && this.getItem(index - 1).hidden) {
                --index;
            }
            this.topIndex = index;
            this.topOffset = this.getItem(this.topIndex).getHeight() - sum + this.scrollOffset;
            if (this.topIndex == this.lastIndex && this.topOffset > this.maxOffset) {
                this.topOffset = this.maxOffset;
            }
            if (this.topIndex > this.lastIndex) {
                this.topIndex = this.lastIndex;
                this.topOffset = this.maxOffset;
            }
        }
        this.scrollOffset = 0;
    }

    public final void requestRepaint() {
        if (!this.isShown()) {
            return;
        }
        this.paintMode = 0;
        this.repaint();
        // serviceRepaints makes the paint happen before returning, so paintMode is still the one
        // just set.
        this.serviceRepaints();
    }

    public final void repaintItem(final FormItem item) {
        if (!this.isShown()) {
            return;
        }
        this.activeItem = item;
        this.paintMode = 1;
        this.repaint();
        this.serviceRepaints();
    }

    protected final void paint(final Graphics g) {
        // Platforms that double buffer are drawn directly; otherwise the screen is built in the
        // shared buffer and copied in one step, falling back to direct drawing if that throws.
        if (this.isDoubleBuffered()) {
            this.paintScreen(g);
            return;
        }
        try {
            if (PagedCanvas.buffer == null) {
                PagedCanvas.buffer = Image.createImage(this.getWidth(), this.getHeight());
            }
            this.paintScreen(PagedCanvas.buffer.getGraphics());
            g.drawImage(PagedCanvas.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.paintScreen(g);
        }
    }

    protected void paintScreen(final Graphics g) {
        switch (this.paintMode) {
            case 0: {
                this.drawBackground(g);
                // Header and footer are drawn after the items so they cover any item scrolled past
                // the view edges.
                this.paintItems(g, this.headerImage.getHeight());
                this.drawHeader(g);
                this.drawFooter(g);
                if (this.scrollBar.visible) {
                    switch (this.mode) {
                        case 0: {
                            // Mode 0 reports the top item index against lastIndex; mode 1 reports
                            // the pixel position against the total set by layoutItems.
                            this.scrollBar.value = this.topIndex;
                            break;
                        }
                        case 1: {
                            this.scrollBar.value = this.measureItemsBefore(this.topIndex) + this.topOffset;
                            break;
                        }
                    }
                    this.scrollBar.paint(g);
                    break;
                }
                break;
            }
            case 1: {
                // Repaint only the area of a single item
                g.setClip(this.activeItem.x, this.activeItem.y, this.activeItem.width, this.activeItem.getHeight());
                this.drawBackground(g);
                this.paintItem(g, this.activeItem, this.activeItem.y);
                g.setClip(0, 0, this.getWidth(), this.getHeight());
                break;
            }
        }
    }

    protected void showNotify() {
        this.paintMode = 0;
        this.requestRepaint();
    }

    protected final void keyPressed(final int keyCode) {
        this.handleKey(keyCode);
    }

    protected final void keyRepeated(final int keyCode) {
        this.handleKey(keyCode);
    }

    protected void handleKey(final int keyCode) {
        if (!this.keysEnabled) {
            return;
        }
        // In mode 0 the selected item sees the key first; if it consumes it the canvas does
        // nothing, and keyHandled records the outcome for subclasses.
        this.keyHandled = (this.selected >= 0 && this.selected < this.getItemCount() && this.mode == 0 && this.getSelectedItem().handleKey(keyCode));
        if (this.keyHandled) {
            return;
        }
        switch (keyCode) {
            case -1000:
            case -7: {
                this.onLeftSoftKey();
                break;
            }
            case -6: {
                this.onRightSoftKey();
                break;
            }
            case -1:
            case KEY_NUM2: {
                if (this.mode == 0) {
                    this.moveSelection(-1);
                    break;
                }
                this.scrollPage(-1, false);
                break;
            }
            case -2:
            case KEY_NUM8: {
                if (this.mode == 0) {
                    this.moveSelection(1);
                    break;
                }
                this.scrollPage(1, false);
                break;
            }
            case -3:
            case KEY_NUM4: {
                if (this.mode == 1) {
                    this.scrollPage(-1, true);
                    break;
                }
                break;
            }
            case -4:
            case KEY_NUM6: {
                if (this.mode == 1) {
                    this.scrollPage(1, true);
                    break;
                }
                break;
            }
        }
    }

    public void setState(final byte status) {
        if (this.mode == 0 && this.selected >= 0 && this.selected < this.getItemCount()) {
            this.getSelectedItem().onShow();
        }
        this.status = status;
        this.requestRepaint();
    }

    public abstract void onLeftSoftKey();

    public abstract void onRightSoftKey();

    public abstract void onSelectionChanged();

    public abstract int getHeight();

    public abstract int getWidth();
}
