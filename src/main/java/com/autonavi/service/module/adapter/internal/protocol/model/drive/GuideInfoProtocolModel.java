/*
 * Carries a snapshot of route guidance held in public fields and turns it into an Intent for the
 * caller to send. getIntent first checks setting 11022 on the module_service_adapter service and
 * returns null when it is off. When setting 19004 is on, it also sends the same data at once as a
 * BundleBroadcast built by buildBundle. buildIntent and buildBundle write almost the same keys,
 * and both add a second icon value mapped by convertIcon.
 */
package com.autonavi.service.module.adapter.internal.protocol.model.drive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.core.utils.Logger;

import unnamed.ServiceRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.AutoLogoutBroadcast;
import unnamed.BundleBroadcast;
import unnamed.AppContextHolder2;

public class GuideInfoProtocolModel extends AutoLogoutBroadcast {

    private static final String logTag = "GuideInfoProtocolModel";

    public int type;

    /**
     * The camera and sapa fields start at -1 rather than 0, so receivers see -1 until they are
     * assigned.
     */
    public int cameraType = -1;

    public int cameraSpeed = -1;

    public int cameraIndex = -1;

    public int limitedSpeed;

    public String curRoadName;

    public String nextRoadName;

    public int cameraDist = -1;

    public int icon;

    public int routeRemainDis;

    public int routeRemainTime;

    public int segRemainDis;

    public int segRemainTime;

    public int carDirection;

    /**
     * Private with no setter in this class; sent only in the Intent, as CAR_LATITUDE and
     * CAR_LONGITUDE, never in the Bundle.
     */
    private double carLatitude;

    private double carLongitude;

    public int curSegNum;

    public int curPointNum;

    public int roundAboutNum;

    public int roundAllNum;

    public int routeAllDis;

    public int routeAllTime;

    public int curSpeed;

    public int trafficLightNum;

    public int sapaDist = -1;

    public int sapaType = -1;

    public int sapaNum = 0;

    /**
     * Starts as an empty string rather than null, as do the four Auto strings below, so these
     * extras hold text unless a caller assigns null.
     */
    public String sapaName = "";

    public int roadType;

    public String nextNextRoadName;

    public int nextNextTurnIcon;

    public int nextSegRemainDis;

    public int nextSegRemainTime;

    public String routeRemainDisAuto = "";

    public String routeRemainTimeAuto = "";

    public String sapaDistAuto = "";

    public String segRemainDisAuto = "";

    public int spareB;

    /**
     * Written as ROUTE_REMAIN_TIME_STRING only when it is non-empty, so receivers must allow for
     * the key being absent.
     */
    private String routeRemainTimeString = null;
    /**
     * 引导信息
     *
     * @return intent
     */
    public Intent getIntent() {
        // Both branches run the same steps with the same setting keys; only the local variable
        // names differ.
        if(type == NaviType.CRUISE.getValue()){
            // The application context must implement ServiceRegistry, or this cast throws
            // ClassCastException.
            ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
            boolean cruiseNaviProtocolEnable = moduleServiceAdapter.getBooleanValue(11022);
            // With setting 11022 off, nothing is sent and null is returned, so callers must handle
            // null.
            if(!cruiseNaviProtocolEnable){
                return null;
            }
            boolean cruiseNeedIbnfoBundle = moduleServiceAdapter.getBooleanValue(19004);
            // The Bundle is broadcast here, before this method returns, so it always goes out
            // before the caller can send the returned Intent.
            if(cruiseNeedIbnfoBundle){
                final BundleBroadcast pBundleBroadcast = new BundleBroadcast();
                pBundleBroadcast.bundle = buildBundle();
                moduleServiceAdapter.sendBroadcast(pBundleBroadcast);
            }
            return buildIntent();
        } else {
            ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
            boolean navigationProtocolEnable = moduleServiceAdapter.getBooleanValue(11022);
            if(!navigationProtocolEnable){
                return null;
            }
            boolean cruiseNeedIbnfoBundle = moduleServiceAdapter.getBooleanValue(19004);
            if(cruiseNeedIbnfoBundle){
                final BundleBroadcast pBundleBroadcast = new BundleBroadcast();
                pBundleBroadcast.bundle = buildBundle();
                moduleServiceAdapter.sendBroadcast(pBundleBroadcast);
            }
            return buildIntent();
        }
    }

    /**
     * Copies every field except spareB into extras, keeping each field's own type: strings stay
     * strings, ints stay ints, and latitude and longitude go in as doubles.
     */
    private Intent buildIntent(){
        Intent intent = new Intent();
        intent.putExtra("TYPE",this.type);
        intent.putExtra("CUR_ROAD_NAME",this.curRoadName);
        intent.putExtra("NEXT_ROAD_NAME",this.nextRoadName);

        intent.putExtra("SAPA_DIST",this.sapaDist);
        intent.putExtra("SAPA_TYPE",this.sapaType);
        intent.putExtra("CAMERA_DIST",this.cameraDist);
        intent.putExtra("CAMERA_TYPE",this.cameraType);
        intent.putExtra("CAMERA_SPEED",this.cameraSpeed);
        intent.putExtra("CAMERA_INDEX",this.cameraIndex);
        // ICON holds the value after convertIcon and NEW_ICON the raw value; for example, icon 26
        // gives ICON 17 and NEW_ICON 26.
        intent.putExtra("ICON", convertIcon(this.icon));
        intent.putExtra("NEW_ICON", this.icon);
        intent.putExtra("ROUTE_REMAIN_DIS",this.routeRemainDis);
        intent.putExtra("ROUTE_REMAIN_TIME",this.routeRemainTime);
        intent.putExtra("SEG_REMAIN_DIS",this.segRemainDis);
        intent.putExtra("SEG_REMAIN_TIME",this.segRemainTime);
        intent.putExtra("CAR_DIRECTION",this.carDirection);
        intent.putExtra("LIMITED_SPEED" ,this.limitedSpeed);
        intent.putExtra("CUR_SEG_NUM",this.curSegNum);
        intent.putExtra("CUR_POINT_NUM",this.curPointNum);
        intent.putExtra("ROUNG_ABOUT_NUM",this.roundAboutNum);
        intent.putExtra("ROUTE_ALL_DIS",this.routeAllDis);
        intent.putExtra("ROUTE_ALL_TIME" ,this.routeAllTime);
        intent.putExtra("CUR_SPEED" ,this.curSpeed);
        intent.putExtra("TRAFFIC_LIGHT_NUM",this.trafficLightNum);
        intent.putExtra("SAPA_NUM" ,this.sapaNum);
        intent.putExtra("SAPA_NAME", this.sapaName);
        intent.putExtra("ROAD_TYPE",this.roadType);
        intent.putExtra("CAR_LATITUDE", this.carLatitude);
        intent.putExtra("CAR_LONGITUDE", this.carLongitude);
        intent.putExtra("ROUND_ALL_NUM", this.roundAllNum);
        intent.putExtra("ROUTE_REMAIN_DIS_AUTO",this.routeRemainDisAuto);
        intent.putExtra("ROUTE_REMAIN_TIME_AUTO",this.routeRemainTimeAuto);
        intent.putExtra("SAPA_DIST_AUTO",this.sapaDistAuto);
        intent.putExtra("SEG_REMAIN_DIS_AUTO",this.segRemainDisAuto);
        intent.putExtra("NEXT_NEXT_ROAD_NAME",this.nextNextRoadName);
        intent.putExtra("NEXT_NEXT_TURN_ICON",this.nextNextTurnIcon);
        intent.putExtra("NEXT_SEG_REMAIN_DIS",this.nextSegRemainDis);
        intent.putExtra("NEXT_SEG_REMAIN_TIME",this.nextSegRemainTime);
        if(!TextUtils.isEmpty(routeRemainTimeString)){
            intent.putExtra("ROUTE_REMAIN_TIME_STRING",routeRemainTimeString);
        }
        return intent;
    }

    /**
     * Uses the same keys as buildIntent except CAR_LATITUDE and CAR_LONGITUDE, which it leaves
     * out.
     */
    private Bundle buildBundle(){
        final Bundle pBundle = new Bundle();
        pBundle.putInt("TYPE", this.type);
        pBundle.putString("CUR_ROAD_NAME", this.curRoadName);
        pBundle.putString("NEXT_ROAD_NAME", this.nextRoadName);
        pBundle.putInt("CAMERA_DIST", this.cameraDist);
        pBundle.putInt("CAMERA_TYPE", this.cameraType);
        pBundle.putInt("CAMERA_SPEED", this.cameraSpeed);
        pBundle.putInt("CAMERA_INDEX", this.cameraIndex);
        pBundle.putInt("SAPA_DIST", this.sapaDist);
        pBundle.putInt("SAPA_TYPE", this.sapaType);
        pBundle.putString("SAPA_NAME", this.sapaName);
        pBundle.putInt("SAPA_NUM", this.sapaNum);
        pBundle.putInt("ICON", convertIcon(this.icon));
        pBundle.putInt("NEW_ICON", this.icon);
        pBundle.putInt("ROUTE_REMAIN_DIS", this.routeRemainDis);
        pBundle.putInt("ROUTE_REMAIN_TIME", this.routeRemainTime);
        pBundle.putInt("SEG_REMAIN_DIS", this.segRemainDis);
        pBundle.putInt("SEG_REMAIN_TIME", this.segRemainTime);
        pBundle.putInt("CAR_DIRECTION", this.carDirection);
        pBundle.putInt("LIMITED_SPEED", this.limitedSpeed);
        pBundle.putInt("CUR_SEG_NUM", this.curSegNum);
        pBundle.putInt("CUR_POINT_NUM", this.curPointNum);
        pBundle.putInt("ROUNG_ABOUT_NUM", this.roundAboutNum);
        pBundle.putInt("ROUND_ALL_NUM", this.roundAllNum);
        pBundle.putInt("TRAFFIC_LIGHT_NUM", this.trafficLightNum);
        pBundle.putInt("ROUTE_ALL_DIS", this.routeAllDis);
        pBundle.putInt("ROUTE_ALL_TIME", this.routeAllTime);
        pBundle.putInt("ROAD_TYPE", this.roadType);
        pBundle.putInt("CUR_SPEED", this.curSpeed);
        pBundle.putString("ROUTE_REMAIN_DIS_AUTO", this.routeRemainDisAuto);
        pBundle.putString("ROUTE_REMAIN_TIME_AUTO", this.routeRemainTimeAuto);
        pBundle.putString("SAPA_DIST_AUTO", this.sapaDistAuto);
        pBundle.putString("SEG_REMAIN_DIS_AUTO", this.segRemainDisAuto);
        pBundle.putString("NEXT_NEXT_ROAD_NAME", this.nextNextRoadName);
        pBundle.putInt("NEXT_NEXT_TURN_ICON", this.nextNextTurnIcon);
        pBundle.putInt("NEXT_SEG_REMAIN_DIS", this.nextSegRemainDis);
        pBundle.putInt("NEXT_SEG_REMAIN_TIME", this.nextSegRemainTime);
        if(!TextUtils.isEmpty(routeRemainTimeString)){
            pBundle.putString("ROUTE_REMAIN_TIME_STRING",routeRemainTimeString);
        }
        // Logs the whole bundle each time one is built, which happens only when setting 19004 is
        // on.
        Logger.logTag("{?} :notifyGuidingState bundle = {?}", new Object[]{logTag, pBundle});
        return pBundle;
    }

    /**
     * Folds some icon codes into others: 21, 22 and 24 become 11, 23 becomes 12, 25, 26 and 28
     * become 17, and 27 becomes 18. Any other value, including negative ones, is returned
     * unchanged.
     */
    private static int convertIcon(int icon) {

        switch (icon) {
            case 21:
            case 22:
            case 24:
                icon = 11;
                break;
            case 23:
                icon = 12;
                break;
            case 25:
            case 26:
            case 28:
                icon = 17;
                break;
            case 27:
                icon = 18;
                break;
        }

        return icon;
    }

    /**
     * Leaves out spareB and routeRemainTimeString, and labels routeRemainDisAuto as
     * routeRemainDistanceAuto.
     */
    @Override
    public String toString() {
        return "GuideInfoProtocolModel{" +
                "type=" + type +
                ", cameraType=" + cameraType +
                ", cameraSpeed=" + cameraSpeed +
                ", cameraIndex=" + cameraIndex +
                ", limitedSpeed=" + limitedSpeed +
                ", curRoadName='" + curRoadName + '\'' +
                ", nextRoadName='" + nextRoadName + '\'' +
                ", cameraDist=" + cameraDist +
                ", icon=" + icon +
                ", routeRemainDis=" + routeRemainDis +
                ", routeRemainTime=" + routeRemainTime +
                ", segRemainDis=" + segRemainDis +
                ", segRemainTime=" + segRemainTime +
                ", carDirection=" + carDirection +
                ", carLatitude=" + carLatitude +
                ", carLongitude=" + carLongitude +
                ", curSegNum=" + curSegNum +
                ", curPointNum=" + curPointNum +
                ", roundAboutNum=" + roundAboutNum +
                ", roundAllNum=" + roundAllNum +
                ", routeAllDis=" + routeAllDis +
                ", routeAllTime=" + routeAllTime +
                ", curSpeed=" + curSpeed +
                ", trafficLightNum=" + trafficLightNum +
                ", sapaDist=" + sapaDist +
                ", sapaType=" + sapaType +
                ", sapaNum=" + sapaNum +
                ", sapaName='" + sapaName + '\'' +
                ", roadType=" + roadType +
                ", nextNextRoadName=" + nextNextRoadName +
                ", nextNextTurnIcon=" + nextNextTurnIcon +
                ", nextSegRemainDis=" + nextSegRemainDis +
                ", nextSegRemainTime=" + nextSegRemainTime +
                ", routeRemainDistanceAuto=" + routeRemainDisAuto +
                ", routeRemainTimeAuto=" + routeRemainTimeAuto +
                ", sapaDistAuto=" + sapaDistAuto +
                ", segRemainDisAuto=" + segRemainDisAuto +
                '}';
    }

    /**
     * The type field is compared with getValue(), not with the enum itself, so these ints are what
     * callers must store in type.
     */
    public static enum NaviType{

        NAVIGATION(0), SIMULATION(1), CRUISE(2);

        int value;

        private NaviType(int value){
            this.value = value;
        }

        public final int getValue(){
            return value;
        }
    }

    /**
     * Fixed id for this message type, replacing the parent's.
     */
    @Override
    public int getId() {
        return 10001;
    }
}
