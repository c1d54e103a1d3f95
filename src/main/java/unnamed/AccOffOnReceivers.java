/*
 * Defines a table of broadcast handlers that turn vehicle power and ignition broadcasts into
 * native ACC on/off calls; one handler also changes the temporary audio mute state. Each
 * VehicleFunc entry in receivers names the actions it wants through getPendingIntents.
 * onPendingIntent is then called with the received action and Intent. The entries built by
 * createReceiver map up to three action strings onto AndroidProtocolExe.nativeAccOn, while the
 * anonymous entries read action-specific extras instead. Every entry inherits isHandled returning
 * true from AbstractReceiver.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AccOffOnReceivers
{
    /**
     * Log tag returned by getTag and used by the anonymous receivers; it is a mutable static, so
     * reassigning it changes the tag for every entry.
     */
    public static String tag = "AccOffOnFuncRepository";
    /**
     * Entries are independent handlers; the first three only declare off actions, so they can
     * switch ACC off but never on.
     */
    public static final VehicleModuleFuncGroup.VehicleFunc[] receivers = new VehicleModuleFuncGroup.VehicleFunc[] { createSimpleReceiver((String)null, "android.intent.action.POWER_OFF"),
                createReceiver((String)null, "gaei.action.POWER_OFF", "android.intent.action.ACTION_SHUTDOWN"),
                createSimpleReceiver((String)null, "com.hsae.auto.ACTION_ACC_STATE"),
                new AbstractReceiver() {
                    @Override
                    public List getPendingIntents() {
                        return Collections.singletonList("com.hsae.auto.ACTION_ACC_STATE");
                    }

                    @Override
                    public boolean onPendingIntent(String action, Intent intent) {
                        // A missing extra reads as false, so an ACC_STATE broadcast without it
                        // reports ACC off.
                        boolean bool = intent.getBooleanExtra("com.hsae.auto.EXTRA_ACC_STATE", false);
                        Logger2.debug(getTag(), "mReceiver isAccOn={?}", Boolean.valueOf(bool));
                        AndroidProtocolExe.nativeAccOn(0, bool);
                        return true;
                    }
                },
                new AbstractReceiver() {
                        @Override
                        public List getPendingIntents() {
                            return Collections.singletonList("com.power.action.POWER_STATE");
                        }

                        @Override
                        public boolean onPendingIntent(String action, Intent intent) {
                            // An absent status extra reads as -1 and falls into the default case,
                            // changing nothing.
                            byte defaultStatus = -1;
                            int status = intent.getIntExtra("status", defaultStatus);
                            Logger2.debug(getTag(), "ACTION_POWER_IGN, intent.getIntExtra, ret={?}", Integer.valueOf(status));
                            // Status 1 mutes audio, 6 unmutes, and 7 unmutes and also reports ACC
                            // off; every path returns false.
                            switch (status) {
                                case 1:
                                    AndroidAudioControl.setTempMuteState(true);
                                    return false;
                                case 6:
                                    AndroidAudioControl.setTempMuteState(false);
                                    return false;
                                case 7:
                                    AndroidAudioControl.setTempMuteState(false);
                                    AndroidProtocolExe.nativeAccOn(0, false);
                                    return false;
                                default:
                            }
                            return false;
                        }
                    }, new AbstractReceiver() {
                @Override
                public List getPendingIntents() {
                    return Collections.singletonList("FLY.ANDROID.NAVI.MSG.SENDER");
                }

                @Override
                public boolean onPendingIntent(String action, Intent intent)
                {
                    // Only one extra is read, in the order FLY_KEY_VALUE, FLY_DAYNIGHT_MODE,
                    // FLY_PM_MODE; an intent carrying FLY_KEY_VALUE "X" and FLY_PM_MODE
                    // "PM_SUSPEND" takes "X" and so does not switch ACC off.
                    String value = null;
                    if (intent.hasExtra("FLY_KEY_VALUE") == true) {
                        value = intent.getStringExtra("FLY_KEY_VALUE");
                    } else {
                        if (intent.hasExtra("FLY_DAYNIGHT_MODE") == true) {
                            value = intent.getStringExtra("FLY_DAYNIGHT_MODE");
                        } else if (intent.hasExtra("FLY_PM_MODE") == true) {
                            value = intent.getStringExtra("FLY_PM_MODE");
                        }
                    }
                    // Returns true only after sending ACC off for PM_SUSPEND; any other or missing
                    // value returns false.
                    if ("PM_SUSPEND".equals(value)) {
                        AndroidProtocolExe.nativeAccOn(0, false);
                        return true;
                    }
                    return false;
                }
            }, new AbstractReceiver() {
                @Override
                public List getPendingIntents() {
                    return Collections.singletonList("com.stcloud.drive.EVT_ACC_STATUS");
                }

                @Override
                public boolean onPendingIntent(String action, Intent intent)
                {
                    // Checks the Intent's own action rather than the action parameter; acc "1"
                    // turns ACC on, "0" turns it off, and anything else, including a missing
                    // extra, sends nothing, yet the method still returns true.
                    if ("com.stcloud.drive.EVT_ACC_STATUS".equals(intent.getAction())) {
                        String value = intent.getStringExtra("acc");
                        if ("1".equals(value)) {
                            AndroidProtocolExe.nativeAccOn(0, true);
                        }
                        else if ("0".equals(value)) {
                            AndroidProtocolExe.nativeAccOn(0, false);
                        }
                    }
                    return true;
                }
            }
    };
    public static String getTag() {
        return tag;
    }


    public static VehicleModuleFuncGroup.VehicleFunc createSimpleReceiver(String accOnAction, String accOffAction) {
        return createReceiver(accOnAction, accOffAction, (String)null);
    }

    /**
     * Builds a receiver from up to three action strings; the anonymous class captures the
     * parameters, so each call yields an independent handler.
     */
    public static VehicleModuleFuncGroup.VehicleFunc createReceiver(String accOnAction, String accOffAction, String extraOffAction) {
        return new AbstractReceiver() {
            @Override
            public List getPendingIntents() {
                // Null or empty action strings are skipped, so createReceiver(null, "a", null)
                // listens only to "a".
                ArrayList actions = new ArrayList();
                if (!TextUtils.isEmpty(accOnAction))
                    actions.add(accOnAction);
                if (!TextUtils.isEmpty(accOffAction))
                    actions.add(accOffAction);
                if (!TextUtils.isEmpty(extraOffAction))
                    actions.add(extraOffAction);
                return actions;
            }

            @Override
            public boolean onPendingIntent(String action, Intent intent) {
                // Off actions are tested before the on action, so a string passed as both on and
                // off switches ACC off; an action matching none of them sends nothing but still
                // returns true.
                if (!TextUtils.isEmpty(accOffAction) && accOffAction.equals(action)) {
                    AndroidProtocolExe.nativeAccOn(0, false);
                } else
                    if (!TextUtils.isEmpty(extraOffAction) && extraOffAction.equals(action)) {
                        AndroidProtocolExe.nativeAccOn(0, false);
                    } else
                        if (!TextUtils.isEmpty(accOnAction) && accOnAction.equals(action)) {
                            AndroidProtocolExe.nativeAccOn(0, true);
                        }
                return true;
            }
        };
    }


    /**
     * Base for every entry in receivers, fixing isHandled to true so subclasses supply only
     * getPendingIntents and onPendingIntent.
     */
    public static abstract class AbstractReceiver implements VehicleModuleFuncGroup.VehicleFunc {
        @Override
        public boolean isHandled() {
            return true;
        }
    }
}
