/*
 * Timer task that blinks a TextInput's cursor, skipping the toggle while the owner's dirty flag is
 * set and clearing that flag once more than 500 ms have passed since lastEditTime.
 */
package items;

import java.util.TimerTask;

final class BlinkTask extends TimerTask {
    private TextInput owner;

    public BlinkTask(final TextInput owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!this.owner.dirty) {
            this.owner.cursorVisible = !this.owner.cursorVisible;
            this.owner.requestRepaint();
        }
        final long ms = System.currentTimeMillis();
        if (ms - this.owner.lastEditTime > 500L) {
            this.owner.dirty = false;
        }
    }
}
