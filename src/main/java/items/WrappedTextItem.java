/*
 * Multi-line text item that splits its text into lines fitting its width and draws only the lines
 * between header and footer. wrapText must be called after text and width are set and before paint
 * or getHeight, because both read the line start offsets it builds; alignment 1 centres each line.
 */
package items;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WrappedTextItem extends FormItem {
    public int alignment;
    public String text;
    private Vector lineBreaks;

    public WrappedTextItem(final PagedCanvas form) {
        super(form);
        this.alignment = 0;
    }

    // Records the text offset at which each wrapped line starts
    public final void wrapText() {
        int index = 0;
        final int length = this.text.length();
        this.lineBreaks = new Vector();
        this.lineBreaks.addElement(new Integer(0));
        while (index < length) {
            int pos = 0;
            int lineWidth = 0;
            int lineEnd = 0;
            int wasLineEnd = 0;
            // Scans until the accumulated width reaches the item width, remembering the position
            // after the last space as the preferred break.
            while (lineWidth < this.width) {
                if (index + pos >= length) {
                    // Running out of text closes the final line at the text length.
                    this.lineBreaks.addElement(new Integer(this.text.length()));
                    return;
                }
                char c = this.text.charAt(index + pos);
                if (c == '\n') {
                    wasLineEnd = 1;
                    // A newline ends the line right after it, and a following carriage return is
                    // kept in the same line.
                    lineEnd = index + pos + 1;
                    if (lineEnd < length) {
                        c = this.text.charAt(lineEnd);
                    }
                    if (c == '\r') {
                        ++lineEnd;
                        break;
                    }
                    break;
                }
                else {
                    if (c == ' ') {
                        lineEnd = index + pos + 1;
                        wasLineEnd = 1;
                    }
                    lineWidth += this.charWidth(c);
                    ++pos;
                }
            }
            if (wasLineEnd == 0) {
                // With no space or newline the line is cut two characters before the point where
                // width ran out: width 30 and 6 px characters stop the scan at pos 5, so the break
                // falls at index + 3.
                lineEnd = index + pos - 2;
            }
            this.lineBreaks.addElement(new Integer(lineEnd));
            index = lineEnd;
        }
    }

    protected final int paint(final Graphics g, final int y) {
        int lineBottom = y;
        final int viewTop = this.form.headerImage.getHeight();
        final int viewBottom = this.form.getHeight() - this.form.getFooterHeight();
        for (int size = this.lineBreaks.size(), i = 1, lineHeight = this.getLineHeight(); i < size; ++i) {
            lineBottom += lineHeight;
            if (lineBottom >= viewTop) {
                // The first line reaching the footer line stops painting, so the returned y can be
                // less than y plus the full height.
                if (lineBottom >= viewBottom) {
                    return lineBottom;
                }
                final String line = this.text.substring(((Integer)this.lineBreaks.elementAt(i - 1)).intValue(), ((Integer)this.lineBreaks.elementAt(i)).intValue());
                int lineLen;
                // Trailing newline and carriage-return characters are dropped, keeping at least
                // the first character.
                for (lineLen = line.length() - 1; lineLen > 0 && (line.charAt(lineLen) == '\n' || line.charAt(lineLen) == '\r'); --lineLen) {}
                final String renderedLine = line.substring(0, lineLen + 1);
                int x = this.x;
                switch (this.alignment) {
                    case 1: {
                        x += this.width - this.stringWidth(renderedLine) >> 1;
                        break;
                    }
                }
                this.drawText(g, renderedLine, x, lineBottom - lineHeight);
            }
        }
        return lineBottom;
    }

    public final int getHeight() {
        // lineBreaks holds one more entry than there are lines.
        return (this.lineBreaks.size() - 1) * this.getLineHeight();
    }

    protected final boolean handleKey(final int keyCode) {
        return false;
    }
}
