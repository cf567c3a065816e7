/*
 * Loads a classpath text resource into a StringBuffer, turning each stored byte into a char. Each
 * byte is shifted back by 5 and then mapped through decodeByte. A read failure ends decoding and
 * keeps whatever had already been read.
 */
package items;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TextResource {
    // Maps a single-byte Cyrillic (windows-1251) code to its Unicode character.
    private static char decodeByte(byte value) {
        // Non-negative bytes pass through unchanged. Negative bytes other than the two special
        // cases map to 0x400 | ((value & 0x7f) - 48), since minus binds tighter than or. Example:
        // -64 gives 64 - 48 = 16, so 0x410.
        return (char) (value < 0 ? value == -88 ? 1025 : value == -72 ? 1105 : 0x400 | (value & 0x7f) - 48 : value);
    }

    private static StringBuffer readStream(InputStream stream) {
        DataInputStream dataStream = new DataInputStream(stream);
        StringBuffer buffer = new StringBuffer();
        try {
            int read;
            // Resource bytes are stored shifted by -5.
            while ((read = dataStream.read()) != -1) {
                // Adding 5 to a read value of 0..255 wraps through the byte cast: 187 + 5 = 192
                // becomes -64, and 251 + 5 = 256 becomes 0.
                buffer.append(decodeByte((byte) (read + 5)));
            }
            return buffer;
        } catch (IOException e) {}
        return buffer;
    }

    public static StringBuffer loadText(String path) {
        return readStream(new Object().getClass().getResourceAsStream(path));
    }
}
