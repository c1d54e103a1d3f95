/*
 * Holds the two device ISN key names, "isn" then "isn1".
 */
package unnamed;

public abstract class IsnNames {
    /**
     * 设备ISN键名
     */
    public static final String[] names = {
        "isn", "isn1"
    };
}
