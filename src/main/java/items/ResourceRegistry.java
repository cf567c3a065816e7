/*
 * Keeps fonts, images and text lines in static lists addressed by load order. Each add or load
 * call appends to its list, so indices follow the order of those calls and stay valid while the
 * class is loaded.
 */
package items;

import java.util.Vector;

public final class ResourceRegistry {
    private static Vector fonts = new Vector();
    private static Vector images = new Vector();
    private static Vector strings = new Vector();

    /**
     * Splits the decoded text on CRLF and appends each line: "a\r\n\r\nb" adds "a", "" and "b",
     * while a trailing CRLF adds no empty line.
     */
    public static void loadStrings(String path) {
        String text = TextResource.loadText(path).toString();
        int start = 0;
        for (int end = text.indexOf("\r\n", 0); end >= 0; end = text.indexOf("\r\n", start)) {
            strings.addElement(text.substring(start, end));
            start = end + 2;
        }
        if (start < text.length()) {
            strings.addElement(text.substring(start, text.length()));
        }
    }

    public static String getString(int index) {
        return (String) strings.elementAt(index);
    }

    public static void addFont(String path) {
        fonts.addElement(new BitmapFont(path));
    }

    public static void addImage(String path, int tileWidth) {
        images.addElement(new TiledImage(path, tileWidth));
    }

    public static BitmapFont getFont(int index) {
        return (BitmapFont) fonts.elementAt(index);
    }

    /**
     * An out-of-range index yields null instead of an exception, and callers treat that as no
     * image; getFont and getString have no such check.
     */
    public static TiledImage getImage(int index) {
        return index >= 0 && index < images.size() ? (TiledImage) images.elementAt(index) : null;
    }
}
