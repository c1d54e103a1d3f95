/*
 * Keeps the latest cruise road name and broadcasts an update intent to the app's own package when
 * the name changes during cruise. onRoadNameChanged stores the new name first, then sends only if
 * the widget is ready, cruise is active and the status flag is on. getRoadName returns the stored
 * name, and clearRoadName sets it to an empty string.
 */
package unnamed;

import android.content.Intent;

/**
 * 巡航浮层当前道路名称 动态监听
 */
public class CruiseRoadNameListener implements RoadNameListener {

    public String roadName;

    @Override
    public String getRoadName() {
        return roadName;
    }

    @Override
    public void onRoadNameChanged(String newRoadName) {
        Logger2.log("CruiseCurrentCurrentRoadNameWidgetListener", "onCruiseRoadNameChange(). cruiseRoadName = {?}, newRoadName={?}", roadName, newRoadName);
        // Sends unless both names are non-null and equal. A null on either side counts as a
        // change, so "A"→"A" sends nothing but null→null sends.
        boolean isNeedSend = !(roadName != null && newRoadName != null && roadName.equals(newRoadName));
        // The name is stored even when nothing is sent, so a later identical name is not treated
        // as a change.
        roadName = newRoadName;
        boolean isScreenShotEnable = AutoWidgetUtils.isWidgetReady();
        boolean isCruise = AutoWidgetManager.getInstance().isInCruise();
        boolean isStatus103On = WidgetConfig.isStatus103On();
        if (isScreenShotEnable && isCruise && isNeedSend && isStatus103On) {
            Logger2.log("CruiseCurrentCurrentRoadNameWidgetListener", "onCruiseRoadNameChange(). update roadName: {?}", roadName);
            Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_ROAD_NAME_INFO");
            // Setting the package limits delivery to receivers in this application.
            intent.setPackage(JNIContext.getInstance().getPackageName());
            JNIContext.getInstance().getContext().sendBroadcast(intent);
        } else {
            Logger2.log("CruiseCurrentCurrentRoadNameWidgetListener", "onCruiseRoadNameChange(). isScreenShotEnable={?}, isCruise={?}, isNeedSend={?}, hasXunhangRoadName={?}",
                    isScreenShotEnable, isCruise, isNeedSend, isStatus103On);
        }
    }

    @Override
    public void clearRoadName() {
        roadName = "";
    }
}
