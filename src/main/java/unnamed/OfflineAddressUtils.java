package unnamed;

/**
 * Address rules of the offline administrative data: the municipalities (Beijing, Tianjin,
 * Shanghai, Chongqing) and the special administrative regions (Hong Kong, Macao) are cities that
 * are their own province, so an address names them once.
 */
public final class OfflineAddressUtils {
    private static final int[] SPECIAL_PROVINCE_CODES = {11, 12, 31, 50, 81, 82};

    private OfflineAddressUtils() {
    }

    /**
     * Whether the area code (6 digits, for instance 110105) lies in a municipality or a special
     * administrative region.
     */
    public static boolean isSpecialCity(int adcode) {
        int province = adcode / 10000;
        for (int code : SPECIAL_PROVINCE_CODES) {
            if (code == province) {
                return true;
            }
        }
        return false;
    }
}
