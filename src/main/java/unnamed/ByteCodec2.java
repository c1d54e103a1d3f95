package unnamed;

import android.util.Base64;

/**
 * Base64 with the flags of android.util.Base64 (2 = NO_WRAP).
 */
public abstract class ByteCodec2 {
    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
