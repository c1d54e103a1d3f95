/*
 * Runs a repeating refresh on the Looper given to the constructor using message 0. startUpdate
 * clears any queued message 0 and posts one at once. Each handling calls
 * AndroidWidgetRequest.requestWidgetInfo(2) only when needReversePoi holds, then requeues itself
 * 30000 ms (30 s) later. The loop continues until endUpdate removes the queued message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

public class PoiReverserUpdateHandler extends Handler {

    public final String tag = "WidgetPoiReverserUpdateHandler";

    public PoiReverserUpdateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                Logger2.i(this.tag, "handleMessage MSG_UPDATE_POI_REVERSER");
                if (needReversePoi()) {
                    AndroidWidgetRequest.requestWidgetInfo(2);
                }
                // Removing first keeps at most one message 0 queued, so calling startUpdate
                // mid-cycle restarts the timer rather than adding a second loop.
                removeMessages(0);
                sendEmptyMessageDelayed(0, 30000);
                break;
            default:
                break;
        }
    }

    public void startUpdate() {
        Logger2.i(this.tag, "startUpdatePoiReverser");
        removeMessages(0);
        sendEmptyMessage(0);
    }

    public void endUpdate() {
        Logger2.i(this.tag, "endUpdatePoiReverser");
        removeMessages(0);
    }

    public boolean hasPendingUpdate() {
        Logger2.i(this.tag, "hasPoiReverserMessage");
        return hasMessages(0);
    }

    public final boolean needReversePoi() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        boolean isInNavi = AutoWidgetManager.getInstance().isInNavi();
        boolean isAppInBackground = WidgetLifeCycleManager.getInstance().isStopped();
        // True only when the widget is added, navigation is off and the app is stopped; during
        // navigation, for example, it logs all three flags and returns false.
        if (isWidgetAdded && !isInNavi && isAppInBackground) {
            return true;
        }
        Logger2.i(this.tag, "isNeedReversePoi() return false. isWidgetAdded={?}, isInNavi={?}, isAppInBackground={?}", isWidgetAdded, isInNavi, isAppInBackground);
        return false;
    }

    public static void sendSilenceRoadNameBroadcast(Context context) {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_SILENCE_ROADNAME_INFO");
        // Limits delivery of the broadcast to the package reported by JNIContext.
        intent.setPackage(JNIContext.getInstance().getPackageName2());
        context.sendBroadcast(intent);
    }
}
