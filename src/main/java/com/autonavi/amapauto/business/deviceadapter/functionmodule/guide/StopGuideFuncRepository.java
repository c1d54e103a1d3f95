/*
 * Holds two strategies that end active route guidance when a broadcast arrives. Each one lists its
 * actions through getActionList and handles them in onReceive. The first stops guidance only for
 * the CarPlay action and returns false for anything else. The second listens for both the CarPlay
 * and the Tencent action, skips intents flagged as coming from itself, and otherwise stops
 * guidance and also updates the navigation mute mode.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.guide;

import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StopGuideFuncRepository {
    public static final String TAG = "StopGuideFuncRepository";
    public final static IAdapterFuncInterface[] FUNCS = {
            new GuideModuleFuncGroup.IStopGuideFunc() {

                public static final String ACTION_CARPLAY_NAVIGATION_ACTIVATED = "carplay_navigation_activated";

                @Override
                public List<String> getActionList() {
                    return Collections.singletonList(ACTION_CARPLAY_NAVIGATION_ACTIVATED);
                }

                @Override
                public boolean onReceive(String action, Intent intent) {
                    // The constant is on the left so a null action returns false instead of
                    // throwing.
                    if (ACTION_CARPLAY_NAVIGATION_ACTIVATED.equals(action)) {
                        AndroidProtocolExe.nativeStopGuide(0);
                        return true;
                    }
                    return false;
                }
            },
            new GuideModuleFuncGroup.IStopGuideFunc() {

                public static final String ACTION_CARPLAY_NAVIGATION_ACTIVATED = "carplay_navigation_activated";
                public static final String ACTION_TENCENT_NAVIGATION_ACTIVATED = "tencent_navigation_activated";
                public final String SELF_FLAG = "self_flag";

                private void stopGuide() {
                    AndroidProtocolExe.nativeStopGuide(0);
                    AndroidProtocolExe.setNaviMuteModel(0, 1, true);

                    Logger.d(TAG, "guide end from carplay intent action");
                }

                @Override
                public List<String> getActionList() {
                    List<String> actions = new ArrayList<>();
                    actions.add(ACTION_CARPLAY_NAVIGATION_ACTIVATED);
                    actions.add(ACTION_TENCENT_NAVIGATION_ACTIVATED);
                    return actions;
                }

                @Override
                public boolean onReceive(String action, Intent intent) {
                    // An intent carrying the self_flag extra set to true is reported as handled
                    // without stopping guidance. Returning true in that case still marks the
                    // broadcast as consumed.
                    if (intent.getBooleanExtra(SELF_FLAG, false)) {
                        Logger.d(TAG, "ignore self action " + ACTION_CARPLAY_NAVIGATION_ACTIVATED);
                        return true;
                    }

                    // The action is not compared here, so any action passed in stops guidance.
                    // Only the actions listed in getActionList are meant to reach this method.
                    stopGuide();
                    return true;
                }
            }
    };
}
