/*
 * Maps Wi-Fi standards to short codes; fromCode checks a raw code against them.
 */
package unnamed;

public enum WifiStandard {
    WIFI_STANDARD_UNKNOWN((short) 0),
    WIFI_STANDARD_LEGACY((short) 1),
    WIFI_STANDARD_11N((short) 4),
    WIFI_STANDARD_11AC((short) 5),
    WIFI_STANDARD_11AX((short) 6),
    WIFI_STANDARD_11AD((short) 7),
    WIFI_STANDARD_11BE((short) 8);

    public final short code;

    WifiStandard(short code) {
        this.code = code;
    }

    /**
     * Returns the input itself when any constant has that code, and otherwise 0: fromCode(5) gives
     * 5, fromCode(2) gives 0.
     */
    public static short fromCode(short code) {
        for (WifiStandard code2 : values()) {
            if (code == code2.code) return code;
        }
        return WIFI_STANDARD_UNKNOWN.code;
    }
}
