/*
 * Supplies day/night head-lamp handlers for the vehicle module. Each entry lists the broadcast
 * actions it listens for and reports the current state through getHeadLampStatus, by reading a
 * system property, a Settings.System value or a reflected PowerManager method. A received day or
 * night signal is forwarded to AndroidProtocolExe.setHeadLampStatus, with 1 as the second argument
 * for day and 0 for night. onReceive returns true exactly when it made that call. The second to
 * fourth entries read the static mContext.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;
import com.autonavi.amapauto.business.utils.SystemPropertiesUtil;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import unnamed.x5;

public class SetLampStatusFuncRepository {

    /**
     * Taken from x5.t().e() once, during class initialisation, so that call must already return a
     * usable Context when this class is first loaded.
     */
    public static Context mContext = x5.t().e();

    public static String TAG = "SetLampStatusFuncRepository";

    public static final IAdapterFuncInterface[] SET_LAMP_STATUS_FUNCS = new IAdapterFuncInterface[] {
        // 通过通用广播接口实现
        new VehicleModuleFuncGroup.ISetLampStatusFunc() {
            private static final String ACTION_RECV = "FLY.ANDROID.NAVI.MSG.SENDER";
            private static final String KEY_RECV_NORMAL = "FLY_KEY_VALUE";

            private static final String KEY_RECV_DAYNIGHTMODE = "FLY_DAYNIGHT_MODE";
            private static final String KEY_RECV_PMMODE = "FLY_PM_MODE";

            private static final String VALUE_DAY = "MODE_DAY";
            private static final String VALUE_NIGHT = "MODE_NIGHT";

            private static final String EXTRA_SETTING_CAR_MODE = "fly.android.navi.daynightmode";

            private static final String CAR_NIGHT_MODE = "night";

            @Override
            public List<String> getActionList() {
                return Collections.singletonList(ACTION_RECV);
            }

            @Override
            public int getHeadLampStatus() {
                // Reads the property through SystemPropertiesUtil. Only the exact value "night"
                // gives 1; anything else, including an unset property, gives 0.
                String res = SystemPropertiesUtil.get(EXTRA_SETTING_CAR_MODE);
                return CAR_NIGHT_MODE.equals(res) ? 1 : 0;
            }

            @Override
            public boolean onReceive(String action, Intent intent) {
                // 按key取出value
                String jsonValue = null;
                // Only the first extra present is read, in the order normal key, day/night key,
                // power-mode key. A later key is ignored even if it holds a day or night value.
                if (intent.hasExtra(KEY_RECV_NORMAL)) {
                    jsonValue = intent.getStringExtra(KEY_RECV_NORMAL);
                } else if (intent.hasExtra(KEY_RECV_DAYNIGHTMODE)) {
                    jsonValue = intent.getStringExtra(KEY_RECV_DAYNIGHTMODE);
                } else if (intent.hasExtra(KEY_RECV_PMMODE)) {
                    jsonValue = intent.getStringExtra(KEY_RECV_PMMODE);
                }

                // 判断value
                if (VALUE_DAY.equals(jsonValue)) {
                    // Any value other than day or night leaves the lamp state untouched and
                    // returns false. This includes the suspend value sent on the same action.
                    AndroidProtocolExe.setHeadLampStatus(0, 1);
                    return true;
                } else if (VALUE_NIGHT.equals(jsonValue)) {
                    AndroidProtocolExe.setHeadLampStatus(0, 0);
                    return true;
                }

                return false;
            }
        },
        new VehicleModuleFuncGroup.ISetLampStatusFunc() {

            private static final String ADAYO_NAVI_LAMPLET_CHANGED_ACTION =
                "adayo_navi_lamplet_changed_action";
            private static final String BROADCAST_KEY_LAMPLET = "lamplet";
            private static final String SETTING_KEY_LAMP = "car_lamplet";
            /**
             * 注册广播
             */
            @Override
            public List<String> getActionList() {
                return Collections.singletonList(ADAYO_NAVI_LAMPLET_CHANGED_ACTION);
            }

            @Override
            public int getHeadLampStatus() {
                // Returns the raw car_lamplet setting, or 0 when the setting is absent.
                return Settings.System.getInt(mContext.getContentResolver(), SETTING_KEY_LAMP, 0);
            }

            @Override
            public boolean onReceive(String action, Intent intent) {
                // 白天模式 0 1 黑夜模式
                int lamplet = intent.getIntExtra(BROADCAST_KEY_LAMPLET, -1);

                // -1 marks a missing extra, which returns false without notifying native code.
                if (lamplet != -1) {
                    // In this extra 0 is day and 1 is night. The value is inverted, so 1 becomes 0
                    // and every other value, 0 included, becomes 1. The first argument here is -1
                    // rather than 0.
                    int lamplet_new = lamplet == 1 ? 0 : 1;// 状态取反
                    // 收到状态的时候 通知JNI
                    AndroidProtocolExe.setHeadLampStatus(-1, lamplet_new);

                    return true;
                }

                return false;
            }
        },
        // 大灯模式
        new VehicleModuleFuncGroup.ISetLampStatusFunc() {
            private static final String ACTION_RECV = "gaei.action.DAY_NIGHT_ACTION";
            private static final String EXTRA_DAY_NIGHT = "ACTION";
            private static final int SCREEN_BRIGHTNESS_MODE_NIGHT = 3;
            private static final int kActionValueDay = 1;
            private static final int kActionVauleNight = 0;

            @Override
            public List<String> getActionList() {
                return Collections.singletonList(ACTION_RECV);
            }

            @Override
            public int getHeadLampStatus() {
                return isHeadLampsOn() ? 1 : 0;
            }

            // Looks up a method named getBrightNessMode on the PowerManager instance's class by
            // reflection and treats a result of 3 as lamps on. If no such method exists, or the
            // call throws or returns something other than an Integer, the result is false.
            public boolean isHeadLampsOn() {
                PowerManager powerManager =
                    (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
                Method method = null;
                // getDeclaredMethods covers only methods declared on the runtime class itself, not
                // inherited ones. The first method with a matching name is taken whatever its
                // parameters; invoking it with no arguments then throws, and the catch below turns
                // that into false.
                Method[] methods = powerManager.getClass().getDeclaredMethods();
                for (Method m : methods) {
                    if (m.getName().equals("getBrightNessMode")) {
                        method = m;
                        break;
                    }
                }

                if (method == null) {
                    Logger.d(TAG, "！！！！！！！！！！！！！！！示例车厂大灯状态 " +
                        "无法通过发射方式获取！！！！！！！！！！！！！！！", TAG);
                    return false;
                }

                int nRes = 0;
                try {
                    nRes = (int)method.invoke(powerManager);
                } catch (Exception e) {
                    Logger.e(TAG, "exception:", e);
                }

                Logger.d(TAG, "大灯状态 nRes = {?}", nRes);
                return SCREEN_BRIGHTNESS_MODE_NIGHT == nRes;
            }

            @Override
            public boolean onReceive(String action, Intent intent) {
                // A missing extra defaults to the day value, so a broadcast without it switches to
                // day; values other than 1 and 0 return false.
                int dayNight = intent.getIntExtra(EXTRA_DAY_NIGHT, kActionValueDay);
                if (dayNight == kActionValueDay) {
                    AndroidProtocolExe.setHeadLampStatus(0, 1);
                    return true;
                } else if (dayNight == kActionVauleNight) {
                    AndroidProtocolExe.setHeadLampStatus(0, 0);
                    return true;

                }

                return false;
            }
        },
        // 设置日夜模式
        new VehicleModuleFuncGroup.ISetLampStatusFunc() {
            private static final String ACTION_DAYNIGHT_INCALL_INTENT =
                "com.incall.action.carmodechange";
            private static final String KEY_LIGHT = "car_mode";

            @Override
            public List<String> getActionList() {
                return Collections.singletonList(ACTION_DAYNIGHT_INCALL_INTENT);
            }

            @Override
            public int getHeadLampStatus() {
                // car_mode 0 is night per onReceive below, so 0 or an absent setting gives 1, and
                // any other value gives 0.
                int ret = Settings.System.getInt(mContext.getContentResolver(), KEY_LIGHT, 0);

                return ret == 0 ? 1 : 0;
            }

            @Override
            public boolean onReceive(String action, Intent intent) {
                // A missing extra gives -1 and returns false; only 0 and 1 are forwarded.
                int mode = intent.getIntExtra(KEY_LIGHT, -1);

                if (mode == 0) {
                    // 夜间
                    AndroidProtocolExe.setHeadLampStatus(0, 0);
                    return true;
                } else if (1 == mode) {
                    // 日间
                    AndroidProtocolExe.setHeadLampStatus(0, 1);
                    return true;
                }

                return false;
            }
        },
        // 通用日夜模式
        new VehicleModuleFuncGroup.ISetLampStatusFunc() {
            private static final String ACTION_CAR_MODE = "com.incall.action.carmodechange";
            private static final String CAR_MODE = "car_mode";

            @Override
            public List<String> getActionList() {
                return Collections.singletonList(ACTION_CAR_MODE);
            }

            @Override
            public int getHeadLampStatus() {
                // Uses the same mapping as the previous entry, but takes the Context from
                // x5.t().e() at call time instead of the static mContext, and logs the value it
                // read.
                int ret = Settings.System.getInt(x5.t().e().getContentResolver(), CAR_MODE, 0);
                Logger.d(TAG, "GET_HEAD_LAMPS_ON, Settings.System.getInt, ret={?}", ret);
                return ret == 0 ? 1 : 0;
            }

            @Override
            public boolean onReceive(String action, Intent intent) {
                int mode = intent.getIntExtra(CAR_MODE, -1);

                if (mode == 0) {
                    // 夜间
                    AndroidProtocolExe.setHeadLampStatus(0, 0);
                    return true;
                } else if (1 == mode) {
                    // 日间
                    AndroidProtocolExe.setHeadLampStatus(0, 1);
                    return true;
                }

                return false;
            }
        }
    };

}
