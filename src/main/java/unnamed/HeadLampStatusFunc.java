/*
 * Reports head-lamp state read from a content provider's car_status table and pushes changes to
 * AndroidProtocolExe. The first getPendingIntents call registers a LampStatusObserver on the
 * car_status URI and its descendants. When light_switch changes, the observer posts message 1 to
 * the main-looper handler, which rereads getLampStatus and forwards the result. The class asks for
 * no broadcast actions (getPendingIntents returns null) and handles no pending intents.
 */
package unnamed;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.util.List;

public class HeadLampStatusFunc implements VehicleModuleFuncGroup.VehicleStatusFunc {

    public final Uri carStatusUri = Uri.parse("content://com.neusoft.ext.providers/car_status");
    public final Uri lightSwitchUri = Uri.parse(carStatusUri.toString() + "/light_switch");
    /**
     * Set on the first getPendingIntents call so the observer is registered only once per
     * instance.
     */
    public boolean registered = false;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int lampStatus = getLampStatus();
                // Readings map inversely: 1 ("on") is sent as 0 and 0 ("off") as 1; -1 (unknown)
                // sends nothing.
                if (lampStatus == 1) {
                    AndroidProtocolExe.setHeadLampStatus(0, 0);
                } else if (lampStatus == 0) {
                    AndroidProtocolExe.setHeadLampStatus(0, 1);
                }
            }
        }
    };
    /**
     * Built with a null Handler, so onChange is not posted to a Looper; the message to handler
     * moves the reread onto the main thread.
     */
    public ContentObserver observer = new LampStatusObserver(this, null);

    public static Uri getLightSwitchUri(HeadLampStatusFunc func) {
        return func.lightSwitchUri;
    }

    public static Handler getHandler(HeadLampStatusFunc func) {
        return func.handler;
    }

    @Override
    public boolean isHandled() {
        return true;
    }

    @Override
    public List getPendingIntents() {
        if (!registered) {
            registered = true;
            LampStatusFuncRepository.getContext().getContentResolver().registerContentObserver(carStatusUri, true, observer);
        }

        return null;
    }

    @Override
    public int getLampStatus() {
        try {
            final String isOnString = ContentProviderUtil.querySettingValue(LampStatusFuncRepository.getContext().getContentResolver(), carStatusUri, "light_switch");
            Logger2.log(LampStatusFuncRepository.getTag(), "QiruiT15_InteractionImpl getHeadLampStatus isOnString= {?}", isOnString);
            // A null or empty value reads as -1 (unknown); any value other than "on", compared
            // case-insensitively, reads as 0.
            if (TextUtils.isEmpty(isOnString)) {
                return -1;
            }

            return isOnString.toLowerCase().equals("on") ? 1 : 0;
        } catch (Exception e) {
            Logger2.error(LampStatusFuncRepository.getTag(), "getHeadLampStatus:", e);
        }

        return -1;
    }

    @Override
    public boolean onPendingIntent(String action, @SuppressWarnings("UnusedParameters") Intent intent) {
        return false;
    }
}
