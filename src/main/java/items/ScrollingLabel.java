/*
 * Shows one line of text, optionally after an icon tile from ResourceRegistry, centred vertically
 * in a row as tall as the taller of the two. Text that does not fit is cut short with "..", unless
 * the item is focused, in which case it is drawn shifted left by a ScrollTask's offset. onShow
 * starts that task on a timer shared by all labels, but only when the text overflows, and onHide
 * cancels it.
 */
package items;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import utils.TextMeasure;

public final class ScrollingLabel extends LabelItem {
    public static long scrollPeriod = 60L;
    /**
     * A single static Timer, so every label's scroll task runs on the same thread.
     */
    private static Timer scrollTimer = new Timer();
    public int iconGap;
    public int iconIndex;
    public int iconFrame;
    private ScrollTask scrollTask;

    public ScrollingLabel(PagedCanvas canvas, String text, int iconIndex, int iconFrame) {
        super(canvas, text);
        this.iconIndex = iconIndex;
        this.iconFrame = iconFrame;
        iconGap = 8;
    }

    /**
     * Counts how many characters fit in the width left after the icon and its gap; for example,
     * width 120 with a 16 px tile and gap 8 leaves 96 px. With no image, the icon width counts as
     * 0.
     */
    private int fitChars() {
        TiledImage icon;
        int iconWidth = (icon = ResourceRegistry.getImage(iconIndex)) != null ? icon.tileWidth : 0;
        int availableWidth = width - iconGap - iconWidth;
        return TextMeasure.fitCount(this, text, availableWidth);
    }

    protected final int paint(Graphics graphics, int y) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        TiledImage icon = ResourceRegistry.getImage(iconIndex);
        int textX = x;
        int height = getHeight();
        int lineHeight = getLineHeight();
        if (icon != null) {
            // Centres the icon vertically and moves the text start past the tile and the gap.
            icon.drawTile(graphics, iconFrame, x, y + (height - icon.getHeight()) / 2);
            textX += icon.tileWidth + iconGap;
        }
        int textY = y + (height - lineHeight) / 2;
        // The clip keeps long or scrolled text inside the area to the right of the icon, and the
        // caller's clip is restored before returning.
        graphics.setClip(textX, textY, width - (textX - x), lineHeight);
        int fit;
        if ((fit = fitChars()) >= text.length()) {
            drawText(graphics, text, textX, textY);
        } else {
            // Focused text scrolls; unfocused text is truncated with "..".
            if (isFocused()) {
                drawText(graphics, text, textX - scrollTask.offset, textY);
            } else {
                // Keeps fit - 2 characters so that the two dots take the place of the dropped
                // ones.
                drawText(graphics, new StringBuffer().append(text.substring(0, fit - 2)).append("..").toString(), textX, textY);
            }
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        return y + getTotalHeight();
    }

    protected final void onHide() {
        super.onHide();
        if (scrollTask == null) {
            return;
        }
        scrollTask.cancel();
        scrollTask = null;
    }

    protected final void onShow() {
        super.onShow();
        if (unselectable) {
            return;
        }
        // Text that fits needs no scrolling, so no task is created; the null check stops a second
        // task from being scheduled on repeated onShow calls.
        if (scrollTask == null && fitChars() < text.length()) {
            scrollTask = new ScrollTask(this);
            scrollTimer.schedule(scrollTask, 0L, scrollPeriod);
        }
    }

    public final int getHeight() {
        TiledImage icon = ResourceRegistry.getImage(iconIndex);
        return Math.max(getLineHeight(), icon != null ? icon.getHeight() : 0);
    }

    public final boolean handleKey(int key) {
        return false;
    }
}
