/*
 * Renders text from a bitmap atlas using a glyph table read from a resource: one height byte
 * followed by 256 big-endian 16-bit entries. charWidth and stringWidth measure text, and
 * drawString clips the graphics context to one glyph cell at a time and draws the whole atlas
 * shifted so that cell lands at the pen position. The atlas field must be assigned before
 * drawString is called, since the constructor only loads the table.
 */
package items;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    public int[] glyphs;
    public Image atlas;
    public int charHeight;

    public BitmapFont(final String resource) {
        try {
            final InputStream s = this.getClass().getResourceAsStream(resource);
            this.charHeight = s.read();
            this.glyphs = new int[256];
            for (int c = 0; c < 256; ++c) {
                // Two reads form one entry, high byte first, so the bytes 0x2A and 0x05 give
                // 0x2A05.
                this.glyphs[c] = s.read() << 8;
                this.glyphs[c] += s.read();
            }
            s.close();
        }
        catch (IOException ex) {}
    }

    public final int charWidth(final char c) {
        int code = c;
        if (c == ' ') {
            return this.charHeight / 2;
        }
        // Map Cyrillic characters into the 8-bit glyph table
        if (code > 1039 && code < 1104) {
            // Codes 1040 to 1103 shift down to 192 to 255; for example 1040 becomes 192.
            code -= 848;
        }
        else if (code == 1105) {
            // 1105 reuses slot 229, the slot that 1077 maps to; likewise 1025 reuses 197, the slot
            // of 1045.
            code = 229;
        }
        else if (code == 1025) {
            code = 197;
        }
        else if (code < 0 || code >= 256) {
            return 0;
        }
        return (this.glyphs[code] & 0x1F00) >> 8;
    }

    public final int stringWidth(final String s) {
        if (s == null) {
            return 0;
        }
        int w = 0;
        for (int cnt = s.length(), i = 0; i < cnt; ++i) {
            w += this.charWidth(s.charAt(i));
        }
        return w;
    }

    public final void drawString(final Graphics g, final int x, final int y, final String s) {
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipW = g.getClipWidth();
        final int clipH = g.getClipHeight();
        int sX = x;
        for (int cnt = s.length(), i = 0; i < cnt; ++i) {
            int c = s.charAt(i);
            if (c == 32) {
                sX += this.charHeight >> 1;
            }
            else {
                if (c > 1039 && c < 1104) {
                    c -= 848;
                }
                else if (c == 1105) {
                    c = 229;
                }
                else if (c == 1025) {
                    c = 197;
                }
                else if (c < 32 || c >= 256) {
                    continue;
                }
                // Glyph entry: width in bits 8-12, atlas row above bit 12, atlas x in the low byte
                int glyphWidth = (this.glyphs[c] & 0x1F00) >> 8;
                // The atlas is moved left by the low byte, fixed before the clip trimming below
                // moves sX; entry 0x2A05 gives width 10, atlas row 1 and atlas x 5.
                final int sx = sX - (this.glyphs[c] & 0xFF);
                if (sX < clipX) {
                    if (sX + glyphWidth <= clipX) {
                        sX += glyphWidth;
                        continue;
                    }
                    // A glyph straddling the left clip edge keeps only its visible columns; one
                    // wholly left of it just advances the pen.
                    glyphWidth -= clipX - sX;
                    sX = clipX;
                }
                if (sX + glyphWidth > clipX + clipW) {
                    if (sX >= clipX + clipW) {
                        // The pen only moves right, so once a glyph starts past the right clip
                        // edge none of the rest can show.
                        break;
                    }
                    glyphWidth = clipX + clipW - sX;
                }
                g.setClip(sX, y, glyphWidth, this.charHeight);
                g.drawImage(this.atlas, sx, y - (this.glyphs[c] >> 13) * this.charHeight, Graphics.TOP | Graphics.LEFT);
                sX += glyphWidth;
            }
        }
        // Each glyph replaced the clip, so the caller's clip is put back.
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
