/*
 * Holds alternative IAutoStatusFunc implementations that turn integer state codes into system
 * broadcasts. Each entry's notifyAmapAutoState switches on the code, sends the matching broadcasts
 * through the shared context, and ignores any code it does not list. CommonModuleFuncRepository
 * places FUNCS as the fourth row of its FUNC_GROUP. There, an entry's array index is what selects
 * it, so inserting or reordering entries changes which implementation an index picks.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.common;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import unnamed.x5;

public class AutoStatusFuncRepository {

    public static final String TAG = "AutoStatusFuncRepository";

    /**
     * Obtained once, when the class is initialized, and shared by every entry that refers to
     * mContext.
     */
    public static Context mContext = x5.t().e();

    /**
     * 按车机状态发送对应广播的实现集合
     */
    public static final IAdapterFuncInterface[] FUNCS = new IAdapterFuncInterface[]{
            // 启动高德自动导航
            new CommonModuleFuncGroup.IAutoStatusFunc() {
                // The first entry covers the widest set of codes. Codes 3, 8 and 10 send the
                // activated action, 9 and 12 send the stopped action, and 13 and 14 send the voice
                // start or stop action.
                private static final String ACTION_VOICE_START = "com.autonavi.xm.action.VOICE_PLAY_STARTED";
                private static final String ACTION_VOICE_END = "com.autonavi.xm.action.VOICE_PLAY_STOPPED";
                private static final String ACTION_GAODE_NAVIGATION_ACTIVATED = "gaode_navigation_activated";
                private static final String ACTION_END_GUIDE = "com.autonavi.navigation.NAVIGATION_STOPPED"; //  结束导航

                @Override
                public void notifyAmapAutoState(final int autoState) {
                    switch (autoState) {
                        // 通知高德导航已激活
                        case 3:
                        case 10:
                            mContext.sendBroadcast(new Intent(ACTION_GAODE_NAVIGATION_ACTIVATED)); // gaode_navigation_activated
                            break;

                        // 通知导航结束
                        case 12:
                            mContext.sendBroadcast(new Intent(ACTION_END_GUIDE));
                            break;

                        case 8:
                            mContext.sendBroadcast(new Intent(ACTION_GAODE_NAVIGATION_ACTIVATED));
                            break;

                        case 9:
                            mContext.sendBroadcast(new Intent(ACTION_END_GUIDE));
                            break;

                        // 开始播放
                        case 13:
                            // The voice broadcast carries no extras. Start and stop are told apart
                            // only by which action is set.
                            sendVoiceIntent(mContext, true);

                            break;

                        // 播放结束
                        case 14:
                            sendVoiceIntent(mContext, false);
                            break;

                        default:
                            break;
                    }
                }

                private void sendVoiceIntent(Context context, boolean isStart) {
                    Intent intent = new Intent();
                    if (isStart) {
                        intent.setAction(ACTION_VOICE_START);
                    } else {
                        intent.setAction(ACTION_VOICE_END);
                    }
                    // A null context is skipped here instead of throwing.
                    if (context != null) {
                        context.sendBroadcast(intent);
                    }
                }
            },

            // 启动carplay自动导航
            new CommonModuleFuncGroup.IAutoStatusFunc() {
                // The second entry reacts only to code 8. It sends two activation broadcasts, each
                // marked with the extra self_flag = true.
                private static final String ACTION_CARPLAY_NAVIGATION_ACTIVATED = "carplay_navigation_activated";
                private static final String ACTION_TENCENT_NAVIGATION_ACTIVATED = "tencent_navigation_activated";
                private final String SELF_FLAG = "self_flag";  // 本地标志

                @Override
                public void notifyAmapAutoState(int autoState) {
                    switch (autoState) {
                        case 8:
                            notifyCarplayActivated();
                            break;
                        default:
                            break;
                    }
                }

                // Order on code 8 is the AndroidProtocolExe call first, then the first activation
                // broadcast, then the second one from notifyTencentActivated.
                private void notifyCarplayActivated() {
                    AndroidProtocolExe.setNaviMuteModel(0, 1, false);
                    Intent intent = new Intent(ACTION_CARPLAY_NAVIGATION_ACTIVATED); // carplay_navigation_activated
                    intent.putExtra(SELF_FLAG, true);
                    mContext.sendBroadcast(intent);
                    Logger.d("AutoStatusFuncRepository", "guide start and intent");
                    notifyTencentActivated();
                }

                private void notifyTencentActivated() {
                    Intent intent = new Intent(ACTION_TENCENT_NAVIGATION_ACTIVATED); // tencent_navigation_activated
                    intent.putExtra(SELF_FLAG, true);
                    mContext.sendBroadcast(intent);
                    Logger.d("AutoStatusFuncRepository", "notify tencent action");
                }
            },

            // 启动高德自动导航
            new CommonModuleFuncGroup.IAutoStatusFunc() {
                // The third entry sends the same activation action string as the first entry, but
                // only for code 8. It sends nothing for the stop or voice codes.
                private static final String K_ACTION_SEND_GAODE_NAVIGATION_ACTIVITED = "gaode_navigation_activated";

                @Override
                public void notifyAmapAutoState(int autoState) {
                    switch (autoState) {
                        case 8:
                            mContext.sendBroadcast(new Intent(K_ACTION_SEND_GAODE_NAVIGATION_ACTIVITED));
                            break;
                        default:
                            break;
                    }
                }
            },

            // 进入导航时发送广播
            new CommonModuleFuncGroup.IAutoStatusFunc() {

                @Override
                public void notifyAmapAutoState(int autoState) {

                    switch (autoState) {
                        case 3:
                            // The fourth entry handles only code 3, and it fetches the context
                            // through x5.t().e() on every call instead of using the cached
                            // mContext.
                            x5.t().e().sendBroadcast(new Intent("com.autolink.navi.enter"));
                            break;
                        default:
                            break;
                    }
                }
            },

            // 语音播报开始/结束时发送广播
            new CommonModuleFuncGroup.IAutoStatusFunc() {

                @Override
                public void notifyAmapAutoState(int autoState) {
                    // The fifth entry covers only codes 13 and 14. It uses one fixed action and
                    // marks start or stop in the extra "VOICEPROTOCOL".
                    switch (autoState) {
                        case 13:
                            sendVoiceIntent(mContext, true);
                            break;
                        case 14:
                            sendVoiceIntent(mContext, false);
                            break;
                        default:
                            break;
                    }
                }

                private void sendVoiceIntent(Context context, boolean isStart) {
                    // The value is "play" for start and "stop" for end. The broadcast is skipped
                    // if the context is null.
                    Intent intent = new Intent("android.NaviOne.voiceprotocol");
                    if (isStart) {
                        intent.putExtra("VOICEPROTOCOL", "play");
                    } else {
                        intent.putExtra("VOICEPROTOCOL", "stop");
                    }
                    if (context != null) {
                        context.sendBroadcast(intent);
                    }
                }
            }
    };


}
