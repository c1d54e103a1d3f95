/*
 * Polls widget info on a looper. Message 0 drives oil searches and message 1 park searches, each
 * repeating every 30 seconds while its configuration switch is on. The start methods drop any
 * pending message of that kind and post one at once. handleMessage requests info only when
 * isNeedSearchOil2 allows it, but reschedules regardless. The static helpers store a distance in
 * StateHolder and broadcast to the app's own package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

public class SearchHandler extends Handler {
    private static final String TAG = "SearchHandler";
    public final String logTag;

    public SearchHandler(Looper looper) {
        super(looper);
        logTag = TAG;
    }

    public static void sendOilDistanceBroadcast(Context context, int distance) {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_OIL_DISTANCE");
        // Stored before the broadcast is sent, so StateHolder.first already holds the new distance
        // when the broadcast goes out.
        StateHolder.first = distance;
        intent.setPackage(JNIContext.getInstance().getPackageName2());
        context.sendBroadcast(intent);
    }

    public static void sendParkDistanceBroadcast(Context context, int distance) {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_PARK_DISTANCE");
        // Same order as the oil helper, using StateHolder.second for the park distance.
        StateHolder.second = distance;
        intent.setPackage(JNIContext.getInstance().getPackageName2());
        context.sendBroadcast(intent);
    }

    public void endAllMessages() {
        Logger2.log(TAG, "endAllMsg");
        endOilMessages();
        endParkMessages();
    }

    public void endOilMessages() {
        Logger2.log(TAG, "endOilMsg");
        removeMessages(0);
    }

    public void endParkMessages() {
        Logger2.log(TAG, "endParkMsg");
        removeMessages(1);
    }

    public boolean hasOilMessage() {
        Logger2.log(TAG, "hasOilMessage");
        return hasMessages(0);
    }

    public boolean hasParkMessage() {
        Logger2.log(TAG, "hasParkMessage");
        return hasMessages(1);
    }

    /**
     * True only when a widget is added, neither cruise nor navigation is running and the widget
     * lifecycle reports stopped. The 4x3 flag is only logged and does not change the answer.
     */
    public final boolean isNeedSearchOil2() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        boolean isInCruise = AutoWidgetManager.getInstance().isInCruise();
        boolean is4x3WidgetEnabled = WidgetEnabler.is4x3WidgetEnabled();
        boolean isInNavi = AutoWidgetManager.getInstance().isInNavi();
        boolean isStopped = WidgetLifeCycleManager.getInstance().isStopped();
        boolean needSearch = isWidgetAdded && !isInCruise && !isInNavi && isStopped;
        if (!needSearch) {
            Logger2.log(TAG, "isNeedSearchOil() return false. isWidgetAdded={?}, isCruise={?}, is4x3WidgetEnabled={?}, isInNavi={?}, isAppInBackground={?}", Boolean.valueOf(isWidgetAdded), Boolean.valueOf(isInCruise), Boolean.valueOf(is4x3WidgetEnabled), Boolean.valueOf(isInNavi), Boolean.valueOf(isStopped));
        }
        return needSearch;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                Logger2.log(TAG, "handleMessage MSG_SEARCH_FROM_OIL");
                if (WidgetConfig.isStatus3On()) {
                    if (isNeedSearchOil2()) {
                        AndroidWidgetRequest.requestWidgetInfo(4);
                    }
                    // Removing before posting keeps at most one pending oil poll, even if a start
                    // call queued another in the meantime.
                    removeMessages(0);
                    // Rescheduled even when no search was needed, so polling goes on until
                    // endOilMessages is called or the switch turns off.
                    sendEmptyMessageDelayed(0, 30000L);
                    return;
                }
                // With the switch off nothing is rescheduled, so the oil loop ends here.
                Logger2.log(TAG, "jingmoOil not configed");
                return;
            case 1:
                Logger2.log(TAG, "handleMessage MSG_SEARCH_FROM_PARK");
                if (WidgetConfig.isStatus2On()) {
                    // Park polling uses the same check as oil and only changes the requested info
                    // type from 4 to 3.
                    if (isNeedSearchOil2()) {
                        AndroidWidgetRequest.requestWidgetInfo(3);
                    }
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 30000L);
                    return;
                }
                Logger2.log(TAG, "jingmoParking not configed");
                return;
            default:
                return;
        }
    }

    public void startParkMessages() {
        if (!WidgetConfig.isStatus2On()) {
            Logger2.log(TAG, "startParkMsg(). jingmoParking not configed");
            return;
        }
        Logger2.log(TAG, "startParkMsg");
        // Clearing first restarts the 30-second cycle from now instead of starting a second chain
        // next to the pending one.
        if (hasParkMessage()) {
            removeMessages(1);
        }
        sendEmptyMessage(1);
    }

    /**
     * Each start checks its own switch, so one kind can run while the other stays off.
     */
    public void startSendAllMessages() {
        Logger2.log(TAG, "startSendAllMsg");
        startSendOilMessages();
        startParkMessages();
    }

    public void startSendOilMessages() {
        if (!WidgetConfig.isStatus3On()) {
            Logger2.log(TAG, "startSendOilMsg(). jingmoOil not configed");
            return;
        }
        Logger2.log(TAG, "startSendOilMsg");
        if (hasOilMessage()) {
            removeMessages(0);
        }
        sendEmptyMessage(0);
    }
}
