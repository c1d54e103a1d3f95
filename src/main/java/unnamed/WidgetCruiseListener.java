/*
 * Turns cruise facility updates into camera show and hide events for a widget.
 * onTrafficFacilityUpdate2 keeps only facilities whose type is a key in CameraTypeUtil.typeMap,
 * then shows the first kept one as a CameraInfo, or hides when none remain. Both paths store the
 * current camera in GlobalInfos.cameraInfo. They broadcast an update only while cruising with
 * WidgetConfig.isStatus101On() true.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.widget.framework.mode.CameraInfo;
import com.autonavi.amapauto.widget.jni.CruiseFacilityInfo;

import java.util.ArrayList;
import java.util.List;

public class WidgetCruiseListener {

    public void onTrafficFacilityUpdate2(List<CruiseFacilityInfo> facilityInfos) {
        List<CruiseFacilityInfo> infoList = filterCruiseFacilities(facilityInfos);
        if (infoList != null && infoList.size() > 0) {
            // Takes the first entry after filtering; no sorting happens here, so the incoming list
            // order decides which camera is shown.
            CruiseFacilityInfo nearestFacilityInfo = infoList.get(0);
            final double longitude = nearestFacilityInfo.longitude;
            final double latitude = nearestFacilityInfo.latitude;
            final int type = nearestFacilityInfo.type;
            final int distance = nearestFacilityInfo.distance;
            final int limitSpeed = nearestFacilityInfo.limitSpeed;
            onCameraShow2(new CameraInfo(longitude, latitude, type, distance, limitSpeed));
            // 日志
            Logger.debug("WidgetCruiseListener", "onTrafficFacilityUpdate(). longitude={?}, latitude={?}, type={?}, distance={?}, limitSpeed={?}", longitude, latitude, type, distance, limitSpeed);
        } else {
            onCameraHide2();
        }
    }

    /**
     * Never returns null: a null input gives an empty list, and kept entries stay in their input
     * order.
     */
    public static List<CruiseFacilityInfo> filterCruiseFacilities(List<CruiseFacilityInfo> infoList) {
        List<CruiseFacilityInfo> outList = new ArrayList<>();
        if (infoList != null) {
            for (CruiseFacilityInfo cruiseFacilityInfo : infoList) {
                if (CameraTypeUtil.typeMap.containsKey(cruiseFacilityInfo.type)) {
                    outList.add(cruiseFacilityInfo);
                }
            }
        }

        return outList;
    }

    public final void onCameraHide2() {
        // 日志
        Logger.debug("WidgetCruiseListener", "onCameraHide()");
        // 更新至全局
        GlobalInfos.cameraInfo = null;
        // The global was already cleared above, so it reflects the hidden state even when no
        // broadcast follows.
        boolean isCruise = AutoWidgetManager.getInstance().isInCruise();
        boolean hasXunhangCamera = WidgetConfig.isStatus101On();
        // 只有巡航，且有“显示巡航摄像头”选项时，才更新巡航信息
        if (isCruise && hasXunhangCamera) {
            // 发送通知
            final Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO");
            // The broadcast is limited to the package from JNIContext and carries no extras, so
            // the camera data itself is only held in GlobalInfos.cameraInfo.
            intent.setPackage(JNIContext.getInstance().getPackageName2());
            JNIContext.getInstance().getContext().sendBroadcast(intent);
        } else {
            // 日志
            Logger.debug("WidgetCruiseListener", "onTrafficFacilityUpdate(). isCruise={?}, hasXunhangCamera={?}", isCruise, hasXunhangCamera);
        }
    }

    public final void onCameraShow2(CameraInfo cameraInfo) {
        // 日志
        Logger.debug("WidgetCruiseListener", "onCameraShow()" + cameraInfo);
        // 更新至全局
        GlobalInfos.cameraInfo = cameraInfo;
        // The camera is stored before the mode check, as in onCameraHide2, so the global stays
        // current outside cruise mode too.
        boolean isCruise = AutoWidgetManager.getInstance().isInCruise();
        boolean hasXunhangCamera = WidgetConfig.isStatus101On();
        // 只有巡航，且有“显示巡航摄像头”选项时，才更新巡航信息
        if (isCruise && hasXunhangCamera) {
            // 发送通知
            final Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO");
            intent.setPackage(JNIContext.getInstance().getPackageName2());
            JNIContext.getInstance().getContext().sendBroadcast(intent);
        } else {
            // 日志
            Logger.debug("WidgetCruiseListener", "onTrafficFacilityUpdate(). isCruise={?}, hasXunhangCamera={?}", isCruise, hasXunhangCamera);
        }
    }
}
