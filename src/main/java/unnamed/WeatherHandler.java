/*
 * Drives periodic weather widget requests through message 0 on the given looper. startUpdate
 * queues one immediate message when WidgetConfig.isStatus7On is true. Each handled message
 * requests widget info 5 if conditions allow and then reschedules itself. stopUpdate removes the
 * pending message, which ends the cycle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

public class WeatherHandler extends Handler {
    public final String logTag = "WidgetWeatherUpdateHandler";
    public WeatherWidgetUpdater weatherManager;

    public WeatherHandler(Looper looper) {
        super(looper);
        initWeatherManager();
    }

    public void stopUpdate() {
        Logger2.log("WidgetWeatherUpdateHandler", "endUpdateWeather");
        removeMessages(0);
    }

    public final void initWeatherManager() {
        this.weatherManager = new WeatherWidgetUpdater();
    }

    public final boolean isNeedGetWeather2() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        boolean isCruise = AutoWidgetManager.getInstance().isInCruise();
        boolean isInNavi = AutoWidgetManager.getInstance().isInNavi();
        // Weather is fetched only while a widget is added and the app is neither cruising nor
        // navigating.
        boolean canGetWeather = isWidgetAdded && !isCruise && !isInNavi;
        if (!canGetWeather) {
            Logger2.log("WidgetWeatherUpdateHandler", "isNeedGetWeather() return false. isWidgetAdded={?}, isCruise={?}, isInNavi={?}", Boolean.valueOf(isWidgetAdded), Boolean.valueOf(isCruise), Boolean.valueOf(isInNavi));
        }
        return canGetWeather;
    }

    public void startUpdate() {
        if (WidgetConfig.isStatus7On()) {
            Logger2.log("WidgetWeatherUpdateHandler", "startUpdateWeather");
            // Removing before sending keeps a single pending message, so repeated startUpdate
            // calls do not start parallel cycles.
            removeMessages(0);
            sendEmptyMessage(0);
            return;
        }
        Logger2.log("WidgetWeatherUpdateHandler", "startUpdateWeather(). jingmoWeather not Configed");
    }

    public boolean hasWeatherMessage() {
        Logger2.log("WidgetWeatherUpdateHandler", "hasWeatherMessage");
        return hasMessages(0);
    }

    // Requests weather info and reschedules itself every 30 minutes
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what != 0) {
            return;
        }
        // When the config is off, no new message is queued, so the cycle stops here.
        if (WidgetConfig.isStatus7On()) {
            Logger2.log("WidgetWeatherUpdateHandler", "handleMessage MSG_UPDATE_WEATHER");
            if (isNeedGetWeather2()) {
                AndroidWidgetRequest.requestWidgetInfo(5);
            }
            // Rescheduling happens even when the request was skipped, so polling goes on through
            // cruise or navigation and requests resume afterwards.
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1800000);
            return;
        }
        Logger2.log("WidgetWeatherUpdateHandler", "handleMessage MSG_UPDATE_WEATHER jingmoWeather not Configed");
    }
}
