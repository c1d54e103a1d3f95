/*
 * Decodes bytes into a String with a named charset, and falls back to the platform default when
 * the charset name is unsupported. decode covers the whole array by delegating to decodeRange.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class StringCodec {
    public static String decodeRange(final byte[] buf, final int start, final int length,
                                     final String charset) {
        if (buf == null)
            throw new IllegalArgumentException("Parameter may not be null");

        if (charset == null || charset.length() == 0)
            throw new IllegalArgumentException("charset may not be null or empty");

        try {
            return new String(buf, start, length, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset falls back instead of failing, but a bad start or length still
            // throws IndexOutOfBoundsException.
            return new String(buf, start, length); // system default
        }
    }

    public static String decode(final byte[] buf, final String charset) {
        if (buf == null)
            throw new IllegalArgumentException("Parameter may not be null");

        return decodeRange(buf, 0, buf.length, charset);
    }
}
