/*
 * Holds a table of head-lamp or day/night status sources that share one contract. isHandled says
 * whether a source applies, getPendingIntents lists the broadcast actions it wants, and
 * getLampStatus polls the current state. onPendingIntent turns a received broadcast into an
 * AndroidProtocolExe.setHeadLampStatus call and returns false when the extras hold no known value.
 * The sources differ in where the state lives: a system property, Settings.System values, a
 * reflected PowerManager method, a dynamic implementation proxy, or the content-provider-backed
 * HeadLampStatusFunc. The shared context is read from JNIContext once, when the class is
 * initialised.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.autonavi.amapauto.business.deviceadapter.dynamicfunction.DynamicFuncManager;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class LampStatusFuncRepository {

    public static String tag = "SetLampStatusFuncRepository";
    /**
     * Captured when the class is first initialised, so JNIContext must already hold a context
     * then; later changes to its context are not seen through getContext.
     */
    public static final Context context = JNIContext.getInstance().getContext();

    public static Context getContext() {
        return context;
    }

    public static String getTag() {
        return tag;
    }


    /**
     * Seven sources in fixed order. The six anonymous ones hold no fields of their own; the last
     * is a HeadLampStatusFunc, which keeps its own registration state.
     */
    public static final ScreenEventCallbacks[] funcs = {
            new VehicleModuleFuncGroup.VehicleStatusFunc() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public List getPendingIntents() {
                    return Collections.singletonList("FLY.ANDROID.NAVI.MSG.SENDER");
                }

                @Override
                public int getLampStatus() {
                    // Polls a system property: exactly "night" gives 1, and any other value gives
                    // 0.
                    return "night".equals(SystemPropertiesHelper.getProperty("fly.android.navi.daynightmode")) ? 1 : 0;
                }


                @Override
                public boolean onPendingIntent(String action, @SuppressWarnings("UnusedParameters") Intent intent) {
                    // The first extra present among FLY_KEY_VALUE, FLY_DAYNIGHT_MODE and
                    // FLY_PM_MODE is used; later keys are not read even if the first holds an
                    // unknown value.
                    String keyV = null;
                    if (intent.hasExtra("FLY_KEY_VALUE")) {
                        keyV = intent.getStringExtra("FLY_KEY_VALUE");
                    } else if (intent.hasExtra("FLY_DAYNIGHT_MODE")) {
                        keyV = intent.getStringExtra("FLY_DAYNIGHT_MODE");
                    } else if (intent.hasExtra("FLY_PM_MODE")) {
                        keyV = intent.getStringExtra("FLY_PM_MODE");
                    }
                    boolean sitStatus = false;
                    // MODE_DAY sends 1 and MODE_NIGHT sends 0; a missing extra or any other string
                    // leaves the broadcast unhandled and sends nothing.
                    if ("MODE_DAY".equals(keyV)) {
                        sitStatus = true;
                    } else if ("MODE_NIGHT".equals(keyV)) {
                        sitStatus = false;
                    } else {
                        return false;
                    }

                    AndroidProtocolExe.setHeadLampStatus(0, sitStatus ? 1 : 0);
                    return true;
                }
            },

            new VehicleModuleFuncGroup.VehicleStatusFunc() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public List getPendingIntents() {
                    return Collections.singletonList("adayo_navi_lamplet_changed_action");
                }

                @Override
                public int getLampStatus() {
                    // Returns the raw car_lamplet setting, with 0 when it is absent, without
                    // mapping it.
                    return Settings.System.getInt(getContext().getContentResolver(), "car_lamplet", 0);
                }

                @Override
                public boolean onPendingIntent(String action, @SuppressWarnings("UnusedParameters") Intent intent) {
                    // A missing extra (-1) is unhandled. A lamplet of 1 is sent as 0 and any other
                    // present value as 1; e.g. 2 sends 1. This source passes -1 as the first
                    // argument where the others pass 0.
                    int headlampState = intent.getIntExtra("lamplet", -1);
                    if (headlampState != -1) {
                        boolean status = (headlampState == 1) ? false : true;
                        AndroidProtocolExe.setHeadLampStatus(-1, status ? 1 : 0);

                        return true;
                    } else {
                        return false;
                    }
                }
            },

            new VehicleModuleFuncGroup.VehicleStatusFunc() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public List getPendingIntents() {
                    return Collections.singletonList("gaei.action.DAY_NIGHT_ACTION");
                }

                @Override
                public int getLampStatus() {
                    return isDayMode() ? 1 : 0;
                }

                @Override
                public boolean onPendingIntent(String action, @SuppressWarnings("UnusedParameters") Intent intent) {
                    // A missing ACTION extra defaults to 1 and is treated as day; only 0 and 1 are
                    // accepted.
                    int rlt = intent.getIntExtra("ACTION", 1);

                    boolean isDaymode = false;
                    if (rlt == 1) {
                        isDaymode = true;
                    } else if (rlt == 0) {
                        isDaymode = false;
                    } else {
                        return false;
                    }

                    AndroidProtocolExe.setHeadLampStatus(0, isDaymode ? 1 : 0);

                    return true;
                }

                // PowerManager's public SDK has no getBrightNessMode, so the method is looked up
                // by name among the runtime class's declared methods. A missing method and a
                // failing call both read as not day.
                public boolean isDayMode() {
                    PowerManager powerManager = (PowerManager) LampStatusFuncRepository.getContext().getSystemService("power");
                    Method method = null;
                    Method[] ms = powerManager.getClass().getDeclaredMethods();
                    for (Method mm : ms) {
                        if (mm.getName().equals("getBrightNessMode")) {
                            method = mm;
                            break;
                        }
                    }

                    if (null == method) {
                        Logger2.log(getTag(), "！！！！！！！！！！！！！！！示例车企大灯状态 无法通过发射方式获取！！！！！！！！！！！！！！！", getTag());
                        return false;
                    }
                    int nRes;
                    try {
                        // A null or non-Integer result throws here and is caught, which gives 0.
                        nRes = (Integer) method.invoke(powerManager);
                    } catch (Exception e) {
                        Logger2.error(getTag(), "exception:", e);
                        nRes = 0;
                    }
                    // 3: mode_day
                    Logger2.log(getTag(), "大灯状态 nRes = {?}", getTag(), nRes);
                    // Only mode 3 counts as day; e.g. nRes 2 returns false, so getLampStatus
                    // reports 0.
                    return (3 == nRes);
                }
            },
            new VehicleModuleFuncGroup.VehicleStatusFunc() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public List getPendingIntents() {
                    // Both actions go through the same car_mode parsing in onPendingIntent.
                    List<String> list = new ArrayList<>();
                    list.add("com.neusoft.action.carmodechange");
                    list.add("com.incall.action.carmodechange");
                    return list;
                }

                @Override
                public int getLampStatus() {
                    // Polling maps setting 0 to 1 and any other value to 0.
                    int state = Settings.System.getInt(getContext().getContentResolver(), "car_mode", 0);
                    boolean sitStatus = (state == 0);

                    return sitStatus ? 1 : 0;
                }

                @Override
                public boolean onPendingIntent(String action, @SuppressWarnings("UnusedParameters") Intent intent) {
                    // Broadcast car_mode 0 sends 0 and 1 sends 1; a missing extra (-1) or any
                    // other value is left unhandled.
                    int mode = intent.getIntExtra("car_mode", -1);
                    boolean sitStatus = false;
                    if (mode == 0) {
                        sitStatus = false;
                    } else if (1 == mode) {
                        sitStatus = true;
                    } else {
                        return false;
                    }

                    AndroidProtocolExe.setHeadLampStatus(0, sitStatus ? 1 : 0);

                    return true;
                }
            },
            new VehicleModuleFuncGroup.VehicleStatusFunc() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public List getPendingIntents() {
                    // Handles one of the previous entry's actions with the same car_mode mapping,
                    // but reads the context from JNIContext directly instead of the cached field.
                    return Collections.singletonList("com.incall.action.carmodechange");
                }

                @Override
                public int getLampStatus() {
                    int carMode = Settings.System.getInt(JNIContext.getInstance().getContext().getContentResolver(), "car_mode", 0);
                    Logger2.log(tag, "GET_HEAD_LAMPS_ON, Settings.System.getInt, ret={?}", carMode);
                    return carMode == 0 ? 1 : 0;
                }

                @Override
                public boolean onPendingIntent(String action, Intent intent) {
                    int car_mode = intent.getIntExtra("car_mode", -1);
                    if (car_mode == 0) {
                        AndroidProtocolExe.setHeadLampStatus(0, 0);
                        return true;
                    } else if (1 == car_mode) {
                        AndroidProtocolExe.setHeadLampStatus(0, 1);
                        return true;
                    } else {
                        return false;
                    }
                }
            },

            new VehicleModuleFuncGroup.VehicleStatusFunc() {
                @Override
                public boolean isHandled() {
                    // Applies only while the dynamic function manager reports itself available. It
                    // asks for no broadcasts and handles none, so its state comes only from
                    // polling getHeadLampsOn.
                    return DynamicFuncManager.getInstance().isAvailable();
                }

                @Override
                public List getPendingIntents() {
                    return null;
                }

                @Override
                public int getLampStatus() {
                    return DynamicFuncManager.getInstance().getImplProxy().getHeadLampsOn();
                }

                @Override
                public boolean onPendingIntent(String action, Intent intent) {
                    return false;
                }
            },

            new HeadLampStatusFunc()
    };
}
