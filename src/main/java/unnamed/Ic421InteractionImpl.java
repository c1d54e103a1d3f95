/*
 * Platform delegate that overrides a few base values: a zero-angle mount fallback, one string key
 * read from system settings, and a fixed USB update path.
 */
package unnamed;

import android.provider.Settings;

import com.autonavi.amapauto.location.model.LocMountAngle;

import java.util.ArrayList;
import java.util.List;

public class Ic421InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String TAG = "IC421InteractionImpl";

    public Ic421InteractionImpl() {
        Logger2.debug(TAG, "[IC421InteractionImpl]");
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        LocMountAngle mountAngleInfo = super.getMountAngleInfo();
        // When the base has no mount data, a valid mount with yaw, pitch and roll all 0 is
        // returned instead of null.
        if (mountAngleInfo == null) {
            mountAngleInfo = new LocMountAngle();
            mountAngleInfo.isValid = true;
            mountAngleInfo.yaw = 0.0;
            mountAngleInfo.pitch = 0.0;
            mountAngleInfo.roll = 0.0;
        }
        return mountAngleInfo;
    }

    @Override
    public String getStringValue(int i) {
        if (i != 40003) {
            return super.getStringValue(i);
        }
        // Key 40003 reads the navi_tuid system setting. Without an application the result is an
        // empty string, and Settings.System.getString yields null if the setting is absent.
        String string = JNIContext.getInstance().getApplication() != null ? Settings.System.getString(JNIContext.getInstance().getApplication().getContentResolver(), "navi_tuid") : "";
        Logger2.debug(TAG, "[getStringValue]uuid:{?}", string);
        return string;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        ArrayList paths = new ArrayList();
        paths.add("/storage/udisk1");
        return paths;
    }
}
