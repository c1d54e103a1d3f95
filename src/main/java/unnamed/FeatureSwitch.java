package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Build feature switches of the native-HMI side. Each switch has the value this build ships with
 * and can be changed at run time (for instance by a debug tool or a device configuration);
 * numbered features are supported once registered with {@link #setSupported(int, boolean)}.
 */
public abstract class FeatureSwitch {
    /** Audio attributes fall back to the native audio configuration when the channel sets none. */
    public static volatile boolean enabled = true;
    /** Map and UI surfaces are managed by the SurfaceViewManager instead of the activity. */
    public static volatile boolean surfaceViewManagerEnabled = false;
    /** Commands go out as protocol models (NewProtocolManager) rather than through the native core. */
    public static volatile boolean newProtocolEnabled = true;
    /** Values of the remote configuration centre (Nvwa) are honoured. */
    public static volatile boolean nvwaEnabled = true;

    private static final Set<Integer> supportedFeatures = new CopyOnWriteArraySet<>();

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isSurfaceViewManagerEnabled() {
        return surfaceViewManagerEnabled;
    }

    public static boolean isNewProtocolEnabled() {
        return newProtocolEnabled;
    }

    public static boolean isNvwaEnabled() {
        return nvwaEnabled;
    }

    public static boolean isSupported(int feature) {
        return supportedFeatures.contains(feature);
    }

    public static void setSupported(int feature, boolean supported) {
        if (supported) {
            supportedFeatures.add(feature);
        } else {
            supportedFeatures.remove(feature);
        }
    }
}
