package unnamed;

import com.autonavi.simulatenavi.model.AutoNaviBundleData;

/**
 * Holds a navigation page's start data, read once from the page arguments.
 */
public class NaviBundleHolder {
    /** Argument key of the route bytes of an online route answer. */
    public static final String KEY_TBT_BYTES = "TbtBytes";

    public AutoNaviBundleData bundleData;
}
