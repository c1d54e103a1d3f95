package unnamed;

import android.view.View;

import com.autonavi.navi.nightmode.NightModeManager;

/**
 * Switches the service-area / toll-station view between its day and night look.
 */
public class RestInfoNightMode {
    public static void apply(View restInfoView, boolean isNight) {
        if (restInfoView != null) {
            NightModeManager.setNightMode(restInfoView, isNight);
        }
    }
}
