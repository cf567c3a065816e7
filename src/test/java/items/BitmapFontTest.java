/*
 * Loads a font file and checks charWidth against the widths packed into its glyph table, with
 * Cyrillic letters read from their own slots.
 */
package items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitmapFontTest {
    private final BitmapFont font = new BitmapFont("/pictures/Arial.ffp");

    /**
     * Bits 8 to 12 of a glyph entry hold its width, so the result is 0 to 31.
     */
    private int tableWidth(int code) {
        return (font.glyphs[code] & 0x1F00) >> 8;
    }

    @Test
    public void charWidthMapsCyrillicIntoTheTableAndMeasuresSpace() {
        // Space is not read from the table; its width is half the character height.
        assertEquals(font.charHeight / 2, font.charWidth(' '));
        assertTrue(font.charWidth('Ж') > 0);
        assertEquals(tableWidth(0xC6), font.charWidth('Ж'));
        assertEquals(tableWidth(0xFF), font.charWidth('я'));
        assertEquals(font.charWidth('Е'), font.charWidth('Ё'));
        assertEquals(font.charWidth('е'), font.charWidth('ё'));
        assertEquals(tableWidth('W'), font.charWidth('W'));
        // A character outside the table measures 0.
        assertEquals(0, font.charWidth('\u4e00'));
        assertEquals(font.charWidth('Я') + font.charWidth(' ') + font.charWidth('я'), font.stringWidth("Я я"));
    }
}
