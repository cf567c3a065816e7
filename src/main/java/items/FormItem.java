/*
 * Provides the shared state and helpers for each item laid out on a PagedCanvas form. These cover
 * position and width taken from the form, text measuring and drawing through either the form's
 * BitmapFont or its system Font, and visibility and focus checks. Subclasses supply paint,
 * getHeight and handleKey, where paint receives the y to draw at and returns the y for the next
 * item, so items stack down the form. The base onShow steers selection away from items marked
 * unselectable.
 */
package items;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class FormItem {
    protected PagedCanvas form;
    public int x;
    public int y;
    public int width;
    public int color;
    public boolean hidden;
    public boolean unselectable;
    protected Font font;
    protected BitmapFont customFont;

    /**
     * Copies margin, maxWidth and both font references from the form once at construction, so
     * later reassignment of those form fields does not reach existing items.
     */
    public FormItem(PagedCanvas form) {
        this.form = form;
        x = form.margin;
        width = form.maxWidth;
        customFont = form.bitmapFont;
        font = form.font;
        unselectable = false;
    }

    abstract int paint(Graphics graphics, int y);

    abstract int getHeight();

    abstract boolean handleKey(int key);

    protected final void requestRepaint() {
        form.repaintItem(this);
    }

    /**
     * Each measuring and drawing helper uses the BitmapFont when one is set and falls back to the
     * Font only otherwise.
     */
    public final int getLineHeight() {
        if (customFont != null) {
            return customFont.charHeight;
        }
        return font.getHeight();
    }

    public final int charWidth(char c) {
        if (customFont != null) {
            return customFont.charWidth(c);
        }
        return font.charWidth(c);
    }

    public final int stringWidth(String s) {
        if (customFont != null) {
            return customFont.stringWidth(s);
        }
        return font.stringWidth(s);
    }

    /**
     * Hidden items take no space, which is why paint methods return y + getTotalHeight rather than
     * y + getHeight.
     */
    public final int getTotalHeight() {
        if (hidden) {
            return 0;
        }
        return getHeight();
    }

    /**
     * True only while the form is in mode 0 and this item is its selected item.
     */
    public final boolean isFocused() {
        if (form.mode == 0) {
            if (form.getSelectedItem() == this) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Colour is applied only on the Font path; the BitmapFont path draws without setting it.
     */
    public final void drawText(Graphics graphics, String s, int x, int y) {
        if (customFont != null) {
            customFont.drawString(graphics, x, y, s);
            return;
        }
        graphics.setFont(font);
        graphics.setColor(color);
        graphics.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    protected void onHide() {}

    // When this item is flagged, focus moves on to the next unflagged item in the
    // direction of travel, falling back to the previously selected item.
    protected void onShow() {
        if (unselectable) {
            int selected = form.selected;
            int prevSelected = form.prevSelected;
            int delta;
            // If the selection did not move, there is no direction to search in, so this item
            // stays selected.
            if ((delta = selected - prevSelected) == 0) {
                return;
            }
            int start = selected;
            int count = form.getItemCount();
            if (delta > 0) {
                for (; selected <= count - 1; selected++) {
                    if (!form.getItem(selected).unselectable) {
                        form.selected = selected;
                        // The chosen item receives onShow, just as it would for an ordinary
                        // selection change.
                        form.getSelectedItem().onShow();
                        return;
                    }
                }
                // With nothing selectable ahead, this scans back from just before this item
                // towards prevSelected, stopping before it.
                for (int index = start - 1; index != prevSelected; index--) {
                    if (!form.getItem(index).unselectable) {
                        form.selected = index;
                        form.getSelectedItem().onShow();
                        return;
                    }
                }
            } else {
                for (; selected >= 0; selected--) {
                    if (!form.getItem(selected).unselectable) {
                        form.selected = selected;
                        form.getSelectedItem().onShow();
                        return;
                    }
                }
                for (int index = start + 1; index != prevSelected; index++) {
                    if (!form.getItem(index).unselectable) {
                        form.selected = index;
                        form.topIndex = 0;
                        form.getSelectedItem().onShow();
                        return;
                    }
                }
                // If the backward search finds nothing, the view is scrolled back to the top
                // before selection falls back.
                form.topIndex = 0;
                form.topOffset = 0;
            }
            // Example: moving forward from item 1 onto an unselectable item 2, when every later
            // item is also unselectable, ends back on item 1.
            form.selected = prevSelected;
            form.getSelectedItem().onShow();
        }
    }
}
