/*
 * Timer task that advances a horizontal offset for a ScrollingLabel whose text is wider than its
 * room, requesting repaints as the offset changes.
 */
package items;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
    private ScrollingLabel owner;
    int offset;
    private int maxOffset;
    private byte phase;
    private byte tick;

    public ScrollTask(final ScrollingLabel owner) {
        this.owner = owner;
        int width = this.owner.width;
        final TiledImage image = ResourceRegistry.getImage(this.owner.iconIndex);
        if (image != null) {
            width -= image.tileWidth + this.owner.iconGap;
        }
        // maxOffset is how much wider the text is than the label's room, with the icon's tile
        // width and gap taken off when an icon exists.
        this.maxOffset = this.owner.stringWidth(this.owner.text) - width;
    }

    // Waits, scrolls to the end, then waits and jumps back to the start
    public final void run() {
        // A label that has lost the focus stops scrolling, even when its cancel came too late
        if (!this.owner.isFocused()) {
            return;
        }
        switch (this.phase) {
            case 0: {
                ++this.tick;
                // The 8th run in this phase starts scrolling.
                if (this.tick == 8) {
                    this.phase = 1;
                    break;
                }
                break;
            }
            case 1: {
                // Two pixels per run; the last step is cut to land exactly on maxOffset.
                this.offset += 2;
                if (this.offset >= this.maxOffset) {
                    this.offset = this.maxOffset;
                    this.phase = 2;
                }
                this.owner.requestRepaint();
                break;
            }
            case 2: {
                // tick is still 8 from the first wait, so the end pause lasts just as long before
                // offset jumps back to 0.
                --this.tick;
                if (this.tick == 0) {
                    this.phase = 0;
                    this.offset = 0;
                    this.owner.requestRepaint();
                    break;
                }
                break;
            }
        }
    }
}
