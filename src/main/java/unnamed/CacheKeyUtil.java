package unnamed;

import com.autonavi.wireless.MD5Util;

/**
 * Keys of the search cache: the MD5 (hex) of the request's text, as the result list looks them up.
 */
public final class CacheKeyUtil {
    private CacheKeyUtil() {
    }

    public static String create(String text) {
        return MD5Util.getStringMD5(text == null ? "" : text);
    }
}
