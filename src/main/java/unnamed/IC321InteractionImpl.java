/*
 * Device-specific overrides for one head unit: a fixed USB update path, an id string read from the
 * navi_tuid system setting, a launch of the com.incall.apps.setting app with a WIFI extra, and a
 * fixed mount angle for location. Each getter handles one flag and passes every other flag to the
 * base class.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import com.autonavi.amapauto.location.model.LocMountAngle;

import java.util.ArrayList;
import java.util.List;

public class IC321InteractionImpl extends BasePreassembleDelegateImpl {
    public IC321InteractionImpl() {
        Logger.log("IC321InteractionImpl", "[IC321InteractionImpl]");
    }

    @Override
    public List getUsbUpdataPath() {
        List paths = new ArrayList();
        paths.add("/storage/udisk1");
        return paths;
    }

    @Override
    public String getStringValue(int flag) {
        // Stays empty when no application is available, so the setting is only read when there is
        // a content resolver.
        String result = "";
        if (flag != 40003) {
            return super.getStringValue(flag);
        }
        if (JNIContext.getInstance().getApplication() != null) {
            result = Settings.System.getString(JNIContext.getInstance().getApplication().getContentResolver(), "navi_tuid");
        }
        Logger.log("IC321InteractionImpl", "[getStringValue]uuid:{?}", result);
        return result;
    }

    @Override
    public boolean getBooleanValue(int flag) {
        if (flag != 10001) {
            return super.getBooleanValue(flag);
        }
        // Any failure, including a missing application, is logged and swallowed. The method
        // returns true whether or not the activity started.
        try {
            Intent intent = JNIContext.getInstance().getApplication().getPackageManager().getLaunchIntentForPackage(
                "com.incall.apps.setting");
            // Null when no launchable package of that name exists, and then nothing is started.
            if (intent != null) {
                intent.putExtra("WIFI", 666);
                JNIContext.getInstance().getApplication().startActivity(intent);
            }
        } catch (Exception e) {
            Logger.log("IC321InteractionImpl", "SHOW_NETWORK_SETTING Exception ", e);
        }
        return true;
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        LocMountAngle info = new LocMountAngle();
        // The angles are constants rather than measured values, and isValid is forced to true.
        info.isValid = true;
        info.yaw = -90.0;
        info.pitch = -12.0;
        info.roll = 0;
        Logger.log("IC321InteractionImpl", "location isVaild=true, yaw={?}, pitch={?}, roll={?}", info.yaw,
            info.pitch, info.roll);
        return info;
    }
}
