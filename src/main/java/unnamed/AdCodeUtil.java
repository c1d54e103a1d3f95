package unnamed;

/**
 * Administrative area codes (six digits: province, city, district, two digits each).
 */
public final class AdCodeUtil {
    /** Provinces whose cities share the province's data: the four municipalities, Taiwan, Hong Kong, Macao. */
    private static final int[] PROVINCE_LEVEL = {11, 12, 31, 50, 71, 81, 82};

    private AdCodeUtil() {
    }

    /**
     * Whether the code is kept at province level: a province code itself (xx0000) or a code of a
     * province whose data is not split by city.
     */
    public static boolean isProvinceCode(int adcode) {
        if (adcode % 10000 == 0) {
            return true;
        }
        int province = adcode / 10000;
        for (int p : PROVINCE_LEVEL) {
            if (p == province) {
                return true;
            }
        }
        return false;
    }
}
