/*
 * Single-line text entry on a form, driven by a phone keypad. Digit keys either insert the digit
 * (inputMode 1) or cycle through characters by repeated taps within a second. Star or -8 deletes
 * before the cursor, -3 and -4 move the cursor, and pound toggles alternateMode. Every cursor
 * change goes through moveCursor, which keeps cursorPos within the text and adjusts scrollX so the
 * cursor stays inside the box; paint then draws the text at scrollX, clipped to the box. onShow
 * starts a BlinkTask on the shared cursorTimer, and onHide cancels it.
 */
package items;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TextInput extends FormItem {
    /**
     * Shared by all inputs, so every blink task runs on one timer thread.
     */
    public static Timer cursorTimer = new Timer();
    public boolean alternateMode;
    /**
     * Set when a new character starts at position 0; keyChar then leaves out the lowercase shift.
     */
    public boolean freshInput;
    public boolean dirty;
    boolean cursorVisible;
    long lastKeyTime;
    long lastEditTime;
    /**
     * Screen x where the first character is drawn; it goes below x + 3 as long text scrolls left.
     */
    public int scrollX;
    public int borderColor;
    public int cursorColor;
    public int backgroundColor;
    public int maxLength;
    /**
     * Tap number within the current multi-tap cycle, from 1 to 5.
     */
    private int tapCount;
    private int lastKey;
    /**
     * Screen x of the cursor bar.
     */
    private int cursorX;
    /**
     * Cursor index in text, from 0 to text.length().
     */
    private int cursorPos;
    public byte inputMode;
    public String text = "";
    private BlinkTask blinkTask;

    public TextInput(PagedCanvas canvas) {
        super(canvas);
        maxLength = 50;
        freshInput = true;
        cursorVisible = true;
        backgroundColor = 0xFFFFFF;
    }

    // Multi-tap: maps a digit key and tap count to a character; letter keys give
    // Cyrillic letters, lowercase unless in alternate mode or at the start of input.
    private String keyChar(int digit) {
        char ch = ' ';
        if (inputMode == 1) {
            // In numeric mode, character code 48 plus the digit gives '0' to '9'.
            ch = (char) (digit + 48);
        } else {
            switch (digit) {
                case 0:
                    // Key 0 cycles space, '0', space, '0', space over taps 1 to 5.
                    switch (tapCount) {
                        case 2:
                        case 4:
                            ch = '0';
                            break;
                        default:
                            ch = ' ';
                            break;
                    }
                    break;
                case 1:
                    switch (tapCount) {
                        case 1:
                            ch = '.';
                            break;
                        case 2:
                            ch = ',';
                            break;
                        case 3:
                            ch = '?';
                            break;
                        case 4:
                            ch = '!';
                            break;
                        case 5:
                            ch = '1';
                            break;
                        default:
                            break;
                    }
                    break;
                default: {
                    int shift = 32;
                    if (alternateMode || freshInput) {
                        shift = 0;
                    }
                    if (tapCount == 5) {
                        ch = (char) (digit + 48);
                        break;
                    }
                    // Each letter key owns four consecutive codes starting at 1031 + 4 * digit.
                    // The tap picks one of them, and shift adds 32 for the lowercase form.
                    // Example: digit 2 with tap 1 gives 1040, or 1072 with the shift; tap 5 gives
                    // the digit itself instead.
                    ch = (char) (1031 + (digit << 2) + tapCount + shift);
                    break;
                }
            }
        }
        return String.valueOf(ch);
    }

    /**
     * Moves cursorPos by delta, clamped to 0..text.length(), and recomputes cursorX from the width
     * of the text before it. Then scrolls so the cursor stays inside the inner area, makes the
     * cursor visible and records lastEditTime.
     */
    private void moveCursor(int delta) {
        cursorVisible = true;
        dirty = true;
        lastEditTime = System.currentTimeMillis();
        cursorPos += delta;
        if (cursorPos < 0) {
            cursorPos = 0;
        } else if (cursorPos > text.length()) {
            cursorPos = text.length();
        }
        cursorX = scrollX + stringWidth(text.substring(0, cursorPos));
        int shift = 0;
        if (delta >= 0) {
            // The right limit is the box edge minus 3 px of padding and the 2 px cursor, and any
            // overflow scrolls the text left by exactly that amount. Delta 0 also takes this
            // branch, which refits the cursor after a replaced character changes width.
            if (cursorX > x + width - 3 - 2) {
                shift = cursorX - (x + width - 3 - 2);
                scrollX -= shift;
            }
        } else {
            int minX = x + 3;
            if (cursorX < minX) {
                shift = cursorX - minX;
                // Moving left past the padding scrolls an extra 15 px to show more text, but only
                // if that would not push the text start to the right of x + 3. Example: x 0,
                // scrollX -40 and cursorX -2 give shift -5, then -20, so scrollX becomes -20 and
                // cursorX becomes 18.
                if (scrollX - shift + 15 <= minX) {
                    shift -= 15;
                }
                scrollX -= shift;
            }
        }
        // Keeps cursorX in step with the scroll just applied.
        cursorX -= shift;
        requestRepaint();
    }

    /**
     * Puts the text start and the cursor bar at the left padding, leaving cursorPos as it is.
     */
    public final void resetScroll() {
        scrollX = cursorX = x + 3;
    }

    protected final int paint(Graphics graphics, int y) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        int lineHeight = getLineHeight();
        graphics.setColor(backgroundColor);
        graphics.fillRect(x, y, width, lineHeight);
        graphics.setColor(borderColor);
        graphics.drawRect(x, y, width, lineHeight);
        // Clips to the 3 px inset so text and cursor stay off the border; the previous clip is
        // restored afterwards.
        graphics.setClip(x + 3, y, width - 6, lineHeight);
        drawText(graphics, text, scrollX, y);
        if (isFocused() && cursorVisible) {
            graphics.setColor(cursorColor);
            graphics.fillRect(cursorX, y + 1, 2, lineHeight);
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        return y + getTotalHeight();
    }

    public final void onHide() {
        if (blinkTask == null) {
            return;
        }
        blinkTask.cancel();
        blinkTask = null;
    }

    public final void onShow() {
        if (blinkTask == null) {
            blinkTask = new BlinkTask(this);
            // The first blink comes after 60 ms and then every 400 ms; the null check stops a
            // second task from being created.
            cursorTimer.schedule(blinkTask, 60L, 400L);
        }
    }

    public final int getHeight() {
        return getLineHeight();
    }

    final boolean handleKey(int key) {
        switch (key) {
            case -8:
            case Canvas.KEY_STAR:
                // On empty text the key is reported as unhandled so the form can use it. Otherwise
                // the multi-tap cycle is broken so the next tap starts a new character, and
                // nothing is deleted while the cursor is at 0.
                if (text.length() != 0) {
                    tapCount = 0;
                    lastKeyTime = 0;
                    if (cursorPos > 0) {
                        text = new StringBuffer().append(text.substring(0, cursorPos - 1)).append(text.substring(cursorPos)).toString();
                        moveCursor(-1);
                    }
                    requestRepaint();
                    return true;
                }
                return false;
            case -4:
                moveCursor(1);
                return true;
            case -3:
                moveCursor(-1);
                return true;
            case Canvas.KEY_POUND:
                alternateMode = !alternateMode;
                return true;
            case Canvas.KEY_NUM0:
            case Canvas.KEY_NUM1:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM3:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM7:
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM9: {
                int digit = key - Canvas.KEY_NUM0;
                // Numeric mode inserts at the cursor while the text is under maxLength; the cursor
                // still advances, clamped to the text end when the text is full.
                if (inputMode == 1) {
                    tapCount = 1;
                    if (text.length() < maxLength) {
                        text = new StringBuffer().append(text.substring(0, cursorPos)).append(keyChar(digit)).append(text.substring(cursorPos)).toString();
                    }
                    moveCursor(1);
                } else {
                    // Cycles through 1 to 5 before the repeat check, so a repeat takes the next
                    // character, and a new key is reset to 1 below.
                    tapCount = tapCount > 4 ? 1 : tapCount + 1;
                    if (text.length() < maxLength) {
                        long now;
                        // A repeated key within a second replaces the character before the cursor.
                        if ((now = System.currentTimeMillis()) - lastKeyTime <= 1000L
                                && digit == lastKey && cursorPos > 0) {
                            text = new StringBuffer().append(text.substring(0, cursorPos - 1)).append(keyChar(digit)).append(text.substring(cursorPos)).toString();
                        } else {
                            // True only when a character starts at index 0, so the first character
                            // of the text is produced without the lowercase shift.
                            freshInput = cursorPos == 0;
                            tapCount = 1;
                            text = new StringBuffer().append(text.substring(0, cursorPos)).append(keyChar(digit)).append(text.substring(cursorPos)).toString();
                            moveCursor(1);
                        }
                        // The time and key are recorded only when the text had room.
                        lastKeyTime = now;
                        lastKey = digit;
                    }
                    // Delta 0 refits cursorX and the scroll, which a replacement needs because it
                    // does not move the cursor.
                    moveCursor(0);
                }
                requestRepaint();
                return true;
            }
            default:
                return false;
        }
    }
}
