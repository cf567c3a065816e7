/*
 * Edits a day-month-year date on a PagedCanvas form. It draws three boxed number fields in one row
 * and draws the label string in each of the two gaps between them. layout must run before paint,
 * because it works out the box widths and the gap from the current font and item width. handleKey
 * moves focus between the fields and builds each value from typed digits, which it counts in
 * typedDigits. After every digit, clampDay keeps the day within the month's length, while onShow
 * puts focus on the day field and onHide clears it.
 */
package items;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class DateField extends FormItem {
    public String label;
    public int day = 1;
    public int month = 1;
    public int year = 1;
    public int selectedColor;
    public int normalColor;
    public int borderColor;
    /**
     * Field that has focus: 1 is day, 2 is month, 3 is year, and 0 means none, as set by onHide.
     */
    private int focusedField;
    /**
     * Number of digits typed into the focused field since focus last moved; it decides whether a
     * digit replaces the value or extends it.
     */
    private int typedDigits;
    private int dayWidth;
    private int yearWidth;
    private int gap;
    private int labelOffset;

    public DateField(PagedCanvas canvas) {
        super(canvas);
    }

    public final void layout() {
        // Each box is twice as wide as the text it holds, so "00" or "0000" sits centred with
        // padding on both sides.
        dayWidth = stringWidth("00") * 2;
        yearWidth = stringWidth("0000") * 2;
        // Shift binds looser than subtraction, so this halves the space left over after the three
        // boxes. Example: width 200, with "00" 10 px wide and "0000" 20 px wide, gives dayWidth
        // 20, yearWidth 40 and gap (200 - 40 - 40) / 2 = 60.
        gap = width - 2 * dayWidth - yearWidth >> 1;
        // Centres the label in the gap; a gap of 60 and a 6 px label give an offset of 27.
        labelOffset = gap - stringWidth(label) >> 1;
    }

    /**
     * Moves focus by delta and restarts the digit count. Stepping past either end clamps rather
     * than wraps: 3 + 1 = 4 becomes |4 - 1| = 3, and 1 - 1 = 0 becomes |0 - 1| = 1. From 0 (no
     * focus), +1 lands on the day.
     */
    private void moveFocus(int delta) {
        typedDigits = 0;
        focusedField += delta;
        if (focusedField < 1 || focusedField > 3) {
            focusedField = Math.abs(focusedField - 1);
        }
    }

    /**
     * Caps the day at the length of the current month, so it matters after a change to any field;
     * for example, day 31 with month 4 becomes 30. A zero day is raised to 1 except just after a
     * single first digit, so typing 0 then 5 can still give 05.
     */
    private void clampDay() {
        int maxDay;
        switch (month) {
            case 2:
                maxDay = isLeapYear() ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                maxDay = 30;
                break;
            default:
                maxDay = 31;
                break;
        }
        if (day > maxDay) {
            day = maxDay;
        } else if (day == 0 && typedDigits != 1) {
            day = 1;
        }
    }

    /**
     * Gregorian rule: 2024 and 2000 are leap years, and 1900 is not.
     */
    private boolean isLeapYear() {
        if (year % 4 == 0) {
            if (year % 400 == 0) {
                return true;
            }
            if (year % 100 == 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Pads values below 10 to two digits; larger values, including most years, are shown as they
     * are.
     */
    private static String pad2(int value) {
        if (value < 10) {
            return new StringBuffer().append("0").append(Integer.toString(value)).toString();
        }
        return Integer.toString(value);
    }

    /**
     * Draws day, label, month, label and year from left to right. Each box is fieldHeight tall, is
     * filled with selectedColor when its field has focus, and has its number centred horizontally.
     * Returns the y where the next item starts, which adds nothing when the item is hidden.
     */
    protected final int paint(Graphics graphics, int y) {
        int fieldHeight = getLineHeight() + 2;
        graphics.setColor(borderColor);
        graphics.drawRect(x, y, dayWidth, fieldHeight);
        graphics.setColor(focusedField == 1 ? selectedColor : normalColor);
        graphics.fillRect(x + 1, y + 1, dayWidth - 1, fieldHeight - 1);
        String dayText = pad2(day);
        drawText(graphics, dayText, x + (dayWidth - stringWidth(dayText) >> 1), y + 1);
        drawText(graphics, label, x + dayWidth + labelOffset, y + 1);
        graphics.setColor(borderColor);
        graphics.drawRect(x + dayWidth + gap, y, dayWidth, fieldHeight);
        graphics.setColor(focusedField == 2 ? selectedColor : normalColor);
        graphics.fillRect(x + dayWidth + gap + 1, y + 1, dayWidth - 1, fieldHeight - 1);
        String monthText = pad2(month);
        drawText(graphics, monthText, x + dayWidth + gap + (dayWidth - stringWidth(monthText) >> 1), y + 1);
        drawText(graphics, label, x + (dayWidth << 1) + gap + labelOffset, y + 1);
        graphics.setColor(borderColor);
        // The year box starts after two day-width boxes and two gaps, so the row spans 2 *
        // dayWidth + 2 * gap + yearWidth, which equals the item width up to rounding.
        graphics.drawRect(x + (dayWidth << 1) + (gap << 1), y, yearWidth, fieldHeight);
        graphics.setColor(focusedField == 3 ? selectedColor : normalColor);
        graphics.fillRect(x + (dayWidth << 1) + (gap << 1) + 1, y + 1, yearWidth - 1, fieldHeight - 1);
        String yearText = pad2(year);
        drawText(graphics, yearText, x + (dayWidth << 1) + (gap << 1) + (yearWidth - stringWidth(yearText) >> 1), y + 1);
        return y + getTotalHeight();
    }

    public final void onHide() {
        focusedField = 0;
        super.onHide();
    }

    public final void onShow() {
        focusedField = 1;
        typedDigits = 0;
        super.onShow();
    }

    public final int getHeight() {
        return getLineHeight() + 2;
    }

    /**
     * Returns true for the two focus keys and for every digit, and false otherwise so the form can
     * handle the key.
     */
    public final boolean handleKey(int key) {
        switch (key) {
            case -4:
                moveFocus(1);
                requestRepaint();
                return true;
            case -3:
                moveFocus(-1);
                requestRepaint();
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
            case Canvas.KEY_NUM9:
                // Counted before the field switch, so the first digit sees 1.
                typedDigits++;
                switch (focusedField) {
                    case 1:
                        if (typedDigits == 1) {
                            day = key - Canvas.KEY_NUM0;
                            break;
                        } else if (typedDigits == 2) {
                            typedDigits = 0;
                            // The second digit completes the day and passes focus to the month.
                            // typedDigits is already 0 here, so clampDay lifts 00 to 01.
                            day = day * 10 + key - Canvas.KEY_NUM0;
                            moveFocus(1);
                            break;
                        } else {
                            break;
                        }
                    case 2:
                        if (typedDigits == 1) {
                            // The first digit replaces the month, and the break skips the clamp
                            // below so a lone 0 or 1 can wait for its second digit; meanwhile
                            // clampDay treats month 0 as a 31-day month.
                            month = key - Canvas.KEY_NUM0;
                            break;
                        } else if (typedDigits == 2) {
                            typedDigits = 0;
                            month = month * 10 + key - Canvas.KEY_NUM0;
                            moveFocus(1);
                        }
                        // After two digits the month is forced into 1..12; for example, 13 becomes
                        // 12 and 00 becomes 1.
                        month = month < 1 ? 1 : month > 12 ? 12 : month;
                        break;
                    case 3:
                        // The year never moves focus. Digits 2 to 4 append, so typing 2, 0, 2, 4
                        // gives 2024, and a fifth digit starts the year again from that digit.
                        if (typedDigits == 1) {
                            year = key - Canvas.KEY_NUM0;
                            break;
                        } else if (typedDigits > 4) {
                            typedDigits = 0;
                            year = key - Canvas.KEY_NUM0;
                            break;
                        } else {
                            year = year * 10 + key - Canvas.KEY_NUM0;
                            break;
                        }
                    default:
                        break;
                }
                // Runs after every digit, whichever field changed, so a month or year edit can
                // shorten the day; for example, 31 with month 2 in a non-leap year becomes 28.
                clampDay();
                requestRepaint();
                return true;
            default:
                return false;
        }
    }
}
