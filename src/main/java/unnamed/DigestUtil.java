package unnamed;

/**
 * Check digest of an identifier: the lowercase MD5 hex of its UTF-8 bytes.
 */
public final class DigestUtil {
    private DigestUtil() {
    }

    public static String digest(String value) {
        if (value == null) {
            return "";
        }
        return Md5Utils.md5Utf8Hex(value);
    }
}
