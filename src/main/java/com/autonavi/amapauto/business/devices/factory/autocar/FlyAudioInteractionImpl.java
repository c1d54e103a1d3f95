/*
 * Handles broadcasts from the head unit and serves fixed configuration values for the channel code
 * in its annotation. onReceive reads one command string from the intent and sends it to the module
 * service adapter, which it looks up from the application's service registry. Commands cover
 * moving the map to the destination or to the car, zooming, day and night mode, and suspend. The
 * getters return fixed values for a few numeric keys; one key reads a system property, and every
 * other key goes to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.amapauto.utils.SystemPropertiesUtil;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

@ChannelAnnotation("C04010001005")
public class FlyAudioInteractionImpl extends DefaultAutoCarImpl {
    public static final String CAR_DAY_MODE = "day";
    public static final String CAR_NIGHT_MODE = "night";
    /**
     * Holds the same text as the system property key that getBooleanValue reads literally under
     * type 14093.
     */
    public static final String EXTRA_SETTING_CAR_MODE = "fly.android.navi.daynightmode";

    //发送数据的key
    private static final String KEY_RECV_NORMAL = "FLY_KEY_VALUE";
    //模式切换的key(白天or夜晚)
    private static final String KEY_RECV_DAYNIGHTMODE = "FLY_DAYNIGHT_MODE";
    //电源模式(休眠or唤醒)
    private static final String KEY_RECV_PMMODE = "FLY_PM_MODE";
    /**
     * onReceive ignores any intent whose action is not exactly this string.
     */
    private static final String ACTION_RECV = "FLY.ANDROID.NAVI.MSG.SENDER";

    private static final String VALUE_GOTODEST = "KEY_DEST";
    private static final String VALUE_GOTOMYLOCATION = "KEY_LOCAL";

    private static final String VALUE_ZOOMIN = "KEY_ZOOM_IN";
    private static final String VALUE_ZOOMOUT = "KEY_ZOOM_OUT";

    private static final String VALUE_DAY = "MODE_DAY";
    private static final String VALUE_NIGHT = "MODE_NIGHT";
    private static final String VALUE_SUSPEND = "PM_SUSPEND";
    /**
     * Matched with exact equals, so the sender must put exactly this string in the extra.
     */
    private static final String VALUE_WAKEUP = "PM_WALEUP";

    public FlyAudioInteractionImpl(Context context) {
        super(context);
    }

    /**
     * The command is taken from at most one extra, checked in this order: normal key, then
     * day/night mode, then power mode. If an intent carries several of them, only the first one
     * found is used.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECV.equals(intent.getAction())) {
            String action = null;
            if (intent.hasExtra(KEY_RECV_NORMAL)) {
                // getStringExtra returns null when the value is not a String, so such an intent
                // ends at the null check below.
                action = intent.getStringExtra(KEY_RECV_NORMAL);
            } else if (intent.hasExtra(KEY_RECV_DAYNIGHTMODE)) {
                action = intent.getStringExtra(KEY_RECV_DAYNIGHTMODE);
            } else if (intent.hasExtra(KEY_RECV_PMMODE)) {
                action = intent.getStringExtra(KEY_RECV_PMMODE);
            }

            // The service is looked up on every broadcast. The application object is cast to
            // ServiceRegistry, so this line throws if the application does not implement that
            // interface.
            ModuleServiceAdapter serviceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication()).
                    getService("module_service_adapter");
            // If no known extra was present or the service is unavailable, the broadcast is logged
            // and dropped.
            if (action == null || serviceAdapter == null) {
                Logger.d("TAG_ADAPTER", "the param is null,please check!!!");
                return;
            }
            if (VALUE_GOTODEST.equals(action)) {//目的地
                Logger.d("TAG_ADAPTER", "FlyAudio do go destination");
                // A missing coordinate reads as 0. A zero latitude or longitude counts as no
                // destination, so a bundle with lat 39.9 and lon 0 leaves the map where it is.
                Bundle bundle = serviceAdapter.getTravelPointInfo(4);
                if (bundle != null) {
                    double lat = bundle.getDouble("lat", 0);
                    double lon = bundle.getDouble("lon", 0);
                    if (0 != lat && 0 != lon) {
                        serviceAdapter.moveMap(lat, lon, 0);
                    }
                }

            } else if (VALUE_GOTOMYLOCATION.equals(action)) {//我的位置
                // The boolean result is only logged and does not change the flow.
                boolean isGo = serviceAdapter.goCar(1);
                Logger.d("TAG_ADAPTER", "FlyAudio do go car {?}", isGo);
            } else if (VALUE_ZOOMIN.equals(action)) {
                //放大
                boolean isZoom = serviceAdapter.mapOpera(1, 0);
                // Zoom in and zoom out call the same method and differ only in the second
                // argument: 0 for in, 1 for out.
                Logger.d("TAG_ADAPTER", "FlyAudio do zoomin {?}", isZoom);
            } else if (VALUE_ZOOMOUT.equals(action)) {
                //缩小
                boolean isZoom = serviceAdapter.mapOpera(1, 1);
                Logger.d("TAG_ADAPTER", "FlyAudio do zoomout {?}", isZoom);
            } else if (VALUE_DAY.equals(action)) {
                // Day mode reports the headlamp as off (false), and night mode reports it as on
                // (true).
                serviceAdapter.notifyHeadLampChanged(false);
            } else if (VALUE_NIGHT.equals(action)) {
                serviceAdapter.notifyHeadLampChanged(true);
            } else if (VALUE_SUSPEND.equals(action)) {
                // Suspend reports ACC off and passes the application context rather than the
                // receiver's context.
                boolean isSuspend = serviceAdapter.accStatus(context.getApplicationContext(), false);
                Logger.d("TAG_ADAPTER", "FlyAudio do accoff" + " {?}", isSuspend);
            } else if (VALUE_WAKEUP.equals(action)) {
            }
        }
    }

    /**
     * Key 12031 takes the frame rate from the inherited getQuanZhiFps. Three other keys return
     * constants, and every other key falls through to the parent.
     */
    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 12031:
                return getQuanZhiFps();
            case 18016:
                return 5;
            case 18020:
                return 50;
            case 18025:
                // 20480 is 20 × 1024.
                return 20480;//20k
            default:
                return super.getIntValue(type);
        }
    }

    /**
     * Only key 13069 is overridden here, with 0.8; every other key goes to the parent.
     */
    @Override
    public float getFloatValue(int type) {
        switch (type) {
            case 13069:
                return 0.8F;
        }
        return super.getFloatValue(type);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 11020:
                return false;
            case 12032:
                return false;
            case 12046:
                return true;
            case 12047:
                return true;
            case 13058:
                return false;
            case 14093:
                // Returns true only when the property equals "night" exactly. Any other value, an
                // empty one or an absent one gives false, because the comparison is made on the
                // constant.
                String typeString = SystemPropertiesUtil.get("fly.android.navi.daynightmode");
                if ("night".equals(typeString)) {
                    return true;
                }
                return false;
            case 18029:
                return true;
            case 18030:
                return true;
            case 18035:
                return true;
            case 19001:
                return true;
            case 19002:
                return true;
            case 19004:
                return false;
            case 19005:
                return false;
        }
        return super.getBooleanValue(type);
    }
}
