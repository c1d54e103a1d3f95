/*
 * Supplies the ACC on/off handlers for the vehicle module: each FUNCS entry names the broadcast
 * actions it listens for through getActionList and turns a matching broadcast into a nativeAccOn
 * call in onReceive. Entries built by createAccFunc decide on or off from the action string alone.
 * The others read an extra from the intent, such as a boolean flag, an integer power status or a
 * string value. Every nativeAccOn call here passes 0 as the first argument, and the power-status
 * handler also toggles a temporary audio mute. The handlers hold only constants, so nothing is
 * carried from one broadcast to the next.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccOffOnFuncRepository {
    public static String TAG = "AccOffOnFuncRepository";

    // 创建一个由两个Action 直接得出In状态Action 的 Func
    public static VehicleModuleFuncGroup.IAccOffOnFunc createAccFunc(final String accOnAction, final String accOffAction) {
        return createAccFunc(accOnAction, accOffAction, null);
    }

    // 创建一个非常规的由三个Action 直接得出In状态Action 的 Func
    public static VehicleModuleFuncGroup.IAccOffOnFunc createAccFunc(final String accOnAction, final String accOffAction1, final String accOffAction2) {
        return new VehicleModuleFuncGroup.IAccOffOnFunc() {
            @Override
            public List<String> getActionList() {
                // Builds a new list on each call in the order on, off1, off2, leaving out null or
                // empty actions, so the list is empty if all three are blank.
                List<String> actionList = new ArrayList<>();
                if (!TextUtils.isEmpty(accOnAction)) {
                    actionList.add(accOnAction);
                }
                if (!TextUtils.isEmpty(accOffAction1)) {
                    actionList.add(accOffAction1);
                }
                if (!TextUtils.isEmpty(accOffAction2)) {
                    actionList.add(accOffAction2);
                }
                return actionList;
            }

            @Override
            public boolean onReceive(String action, Intent intent) {
                // Off actions are tested before the on action, so a string given as both counts as
                // ACC off. An action matching none of them is ignored, and the method returns true
                // in every case.
                if (!TextUtils.isEmpty(accOffAction1) && accOffAction1.equals(action)) {
                    AndroidProtocolExe.nativeAccOn(0, false);
                } else if (!TextUtils.isEmpty(accOffAction2) && accOffAction2.equals(action)) {
                    AndroidProtocolExe.nativeAccOn(0, false);
                } else if (!TextUtils.isEmpty(accOnAction) && accOnAction.equals(action)) {
                    AndroidProtocolExe.nativeAccOn(0, true);
                }

                return true;
            }
        };
    }

    /**
     * Each entry is an independent handler with its own action list. The first three come from
     * createAccFunc and treat their actions purely as ACC off signals; the second of these listens
     * for two actions, one of them the platform shutdown action.
     */
    public static final IAdapterFuncInterface[] FUNCS = new IAdapterFuncInterface[] {
            // 定制用，自定义的两个AccOffAction
            createAccFunc(null, "android.intent.action.POWER_OFF"),
            createAccFunc(null, "gaei.action.POWER_OFF", Intent.ACTION_SHUTDOWN),
            createAccFunc(null, "com.hsae.auto.ACTION_ACC_STATE"),
            new VehicleModuleFuncGroup.IAccOffOnFunc() {

                public static final String ACTION_ACC_STATE = "com.hsae.auto.ACTION_ACC_STATE";
                public static final String EXTRA_ACC_STATE = "com.hsae.auto.EXTRA_ACC_STATE";

                @Override
                public List<String> getActionList() {
                    return Collections.singletonList("com.hsae.auto.ACTION_ACC_STATE");
                }

                // The boolean extra defaults to false, so a broadcast that lacks the state is
                // reported to native code as ACC off.
                @Override
                public boolean onReceive(String tag, Intent intent) {
                    // 收到状态的时候 通知 JNI
                    boolean isAccOn = intent.getBooleanExtra("com.hsae.auto.EXTRA_ACC_STATE", false);
                    Logger.d(AccOffOnFuncRepository.TAG, "mReceiver isAccOn={?}", isAccOn);
                    AndroidProtocolExe.nativeAccOn(0, isAccOn);

                    return true;
                }
            },
            new VehicleModuleFuncGroup.IAccOffOnFunc() {
                private static final String ACTION_POWER_STATE = "com.power.action.POWER_STATE";
                private static final String EXTRA_STATUS = "status";
                private static final int POWER_STAND_BY = 1;
                private static final int POWER_CALL = 2;
                private static final int POWER_OPERATION = 6;
                private static final int POWER_SHUTDOWN = 7;

                @Override
                public List<String> getActionList() {
                    return Collections.singletonList(ACTION_POWER_STATE);
                }

                @Override
                public boolean onReceive(String action, Intent intent) {
                    // A missing status extra gives -1, which falls to the default branch and does
                    // nothing.
                    int ret = intent.getIntExtra(EXTRA_STATUS, -1);
                    Logger.d(TAG, "ACTION_POWER_IGN, intent.getIntExtra, ret={?}", ret);
                    // Status 1 sets the temporary mute, 6 clears it, and 7 clears it and then
                    // reports ACC off; any other status is ignored.
                    switch (ret) {
                        case POWER_STAND_BY:
                            AndroidAudioControl.setTempMuteState(true);
                            break;
                        case POWER_OPERATION:
                            AndroidAudioControl.setTempMuteState(false);
                            break;
                        case POWER_SHUTDOWN:
                            // 关机
                            AndroidAudioControl.setTempMuteState(false);
                            AndroidProtocolExe.nativeAccOn(0, false);
                            break;
                        default:
                            break;
                    }
                    // Returns false for every status, even after acting on it.
                    return false;
                }
            },
            new VehicleModuleFuncGroup.IAccOffOnFunc() {
                private static final String ACTION_RECV = "FLY.ANDROID.NAVI.MSG.SENDER";
                private static final String KEY_RECV_NORMAL = "FLY_KEY_VALUE";
                private static final String KEY_RECV_DAYNIGHTMODE = "FLY_DAYNIGHT_MODE";
                private static final String KEY_RECV_PMMODE = "FLY_PM_MODE";

                private static final String VALUE_SUSPEND = "PM_SUSPEND";

                @Override
                public List<String> getActionList() {
                    return Collections.singletonList(ACTION_RECV);
                }

                @Override
                public boolean onReceive(String action, Intent intent) {
                    // 按key取出value
                    String jsonValue = null;
                    // Only the first extra present is read, in the order normal key, day/night
                    // key, power-mode key. A later key is ignored even if it holds the suspend
                    // value.
                    if (intent.hasExtra(KEY_RECV_NORMAL)) {
                        jsonValue = intent.getStringExtra(KEY_RECV_NORMAL);
                    } else if (intent.hasExtra(KEY_RECV_DAYNIGHTMODE)) {
                        jsonValue = intent.getStringExtra(KEY_RECV_DAYNIGHTMODE);
                    } else if (intent.hasExtra(KEY_RECV_PMMODE)) {
                        jsonValue = intent.getStringExtra(KEY_RECV_PMMODE);
                    }
                    // Only the suspend value triggers ACC off and a true result; any other or
                    // missing value returns false with no native call. This handler has no ACC-on
                    // value.
                    if (VALUE_SUSPEND.equals(jsonValue)) {
                        AndroidProtocolExe.nativeAccOn(0, false);
                        return true;
                    }

                    return false;
                }
            },
            new VehicleModuleFuncGroup.IAccOffOnFunc() {
                private static final String ACTION_ACC = "com.stcloud.drive.EVT_ACC_STATUS";

                private static final String EXTRA_KEY = "acc";

                private static final String EXTRA_VALUE_ACC_ON = "1";

                private static final String EXTRA_VALUE_ACC_OFF = "0";

                @Override
                public List<String> getActionList() {
                    return Collections.singletonList(ACTION_ACC);
                }

                @Override
                public boolean onReceive(String action, Intent intent) {
                    // Checks the intent's own action rather than the action parameter. Within it,
                    // the string extra "1" reports ACC on and "0" reports ACC off, while a missing
                    // or different value makes no call. The result is true either way.
                    if (ACTION_ACC.equals(intent.getAction())) {
                        String value = intent.getStringExtra(EXTRA_KEY);
                        if (EXTRA_VALUE_ACC_ON.equals(value)) {
                            AndroidProtocolExe.nativeAccOn(0, true);
                        } else if (EXTRA_VALUE_ACC_OFF.equals(value)) {
                            AndroidProtocolExe.nativeAccOn(0, false);
                        }
                    }

                    return true;
                }
            }
    };
}
