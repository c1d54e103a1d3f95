/*
 * Supplies a device identifier and window styling for activities. getStringValue answers key 40003
 * with an ID that is read from a serial text file on the system partition and cached in deviceId;
 * other keys go to the base class. On lifecycle types 1 and 3, the activity's window lays its
 * content out full screen behind the status bar, and that bar is painted black.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DeviceSerialInteractionImpl extends BaseInteraction {
    public String deviceId = "";

    /**
     * 读取设备编号
     */
    public static String readDeviceId() {
        String deviceId = "";
        String deviceInfoFilePath = "/system/vendor/ramdisk/navi/serial.txt";
        File deviceInfoFile = new File(deviceInfoFilePath);
        // When the file is missing, an empty ID is returned at once, without the trimming and
        // logging below.
        if (!deviceInfoFile.exists()) {
            Object[] value = {deviceInfoFilePath};
            Logger2.log("SanyInteractionImpl", "readDeviceId, file not found:{?}", value);
            return deviceId;
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(deviceInfoFile);
            // The buffer is sized from available() and filled by a single read call; the bytes are
            // decoded with the platform default charset.
            int inputSize = inputStream.available();
            byte[] buffer = new byte[inputSize];
            int readSize = inputStream.read(buffer);
            if (readSize > 0) {
                deviceId = new String(buffer);
            } else {
                Object[] value = {};
                Logger2.log("SanyInteractionImpl", "readDeviceId, is empty!!!", value);
            }
        } catch (IOException e) {
            Logger2.logError("SanyInteractionImpl", "readDeviceId exception:", e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        // Normalises the ID, e.g. file content " ab12x\n" becomes "AB12X"; after an empty read or
        // an IOException the empty string passes through unchanged.
        deviceId = deviceId.trim().toUpperCase();
        Object[] value = {deviceId};
        Logger2.log("SanyInteractionImpl", "readDeviceId deviceId:{?}", value);
        return deviceId;

    }

    public void setStatusBarTransparent(Window window) {
        // Adds the layout flags to the existing visibility bits rather than replacing them, so
        // flags already set stay in place.
        int uiFlags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        window.getDecorView().setSystemUiVisibility(uiFlags);
        // The translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(0
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }

    @Override
    public String getStringValue(int key) {
        if (key != 40003) {
            return super.getStringValue(key);
        }
        // Only an empty cached ID triggers a read, so a successful read is reused, while an empty
        // result makes every later call read the file again.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = readDeviceId();
        }
        return deviceId;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int activityLifecycleType) {
        super.onActivityLifecycleChanged(activity, activityLifecycleType);
        if (activityLifecycleType == 1
                || activityLifecycleType == 3) {
            Logger2.log("SanyInteractionImpl", "setStatusBarColor activity:{?}", activity);
            setStatusBarTransparent(activity.getWindow());
        }
    }
}
