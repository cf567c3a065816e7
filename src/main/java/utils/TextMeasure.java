package utils;

import items.FormItem;

public final class TextMeasure {
    // Counts the leading characters of text that fit in width, measured in the item's font.
    public static int fitCount(FormItem item, String text, int width) {
        int count = 0;
        int used = 0;
        while (count < text.length()) {
            used += item.charWidth(text.charAt(count));
            if (used > width) {
                break;
            }
            count++;
        }
        return count;
    }
}
