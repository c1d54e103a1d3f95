/*
 * Holds a fixed array of six status handlers, each turning integer navigation status codes into
 * Android broadcasts aimed at a particular navigation app or head unit. Each handler's handleInt
 * takes a status and sends its broadcasts, ignoring codes it does not match. All handlers but one
 * send through appContext, read from JNIContext once when the class loads. Every handler reports
 * isHandled as true through the shared StatusFunc base.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

//系统的导航状态
public abstract class NavigationStatusRepository {

    /**
     * Evaluated once during static initialization, so JNIContext must already hold a context the
     * first time this class is touched; a context set later is never seen here.
     */
    public static Context appContext = JNIContext.getInstance().getContext();

    public static Context getAppContext() {
        return appContext;
    }

    public static final CommonModuleFuncGroup.IntModuleFunc[] statusFuncs = new CommonModuleFuncGroup.IntModuleFunc[]{
            // 高德
            new StatusFunc() {
                @Override
                public void handleInt(int status) {
                    // Statuses 3, 8 and 10 announce navigation as active, 9 and 12 announce it
                    // stopped, and 13 and 14 report voice playback starting and stopping; any
                    // other status sends nothing.
                    switch (status) {
                        case 3:
                            getAppContext().sendBroadcast(new Intent("gaode_navigation_activated"));
                            return;
                        case 8:
                            getAppContext().sendBroadcast(new Intent("gaode_navigation_activated"));
                            return;
                        case 9:
                            getAppContext().sendBroadcast(new Intent("com.autonavi.navigation.NAVIGATION_STOPPED"));
                            return;
                        case 10:
                            getAppContext().sendBroadcast(new Intent("gaode_navigation_activated"));
                            return;
                        case 12:
                            getAppContext().sendBroadcast(new Intent("com.autonavi.navigation.NAVIGATION_STOPPED"));
                            return;
                        case 13:
                            sendVoicePlayBroadcast(getAppContext(), true);
                            return;
                        case 14:
                            sendVoicePlayBroadcast(getAppContext(), false);
                            return;
                        default:
                            return;
                    }
                }

                // Picks the started or stopped action from the flag and skips the broadcast when
                // no context is given.
                public final void sendVoicePlayBroadcast(Context context, boolean started) {
                    Intent intent = new Intent();
                    if (started) {
                        intent.setAction("com.autonavi.xm.action.VOICE_PLAY_STARTED");
                    } else {
                        intent.setAction("com.autonavi.xm.action.VOICE_PLAY_STOPPED");
                    }
                    if (context != null) {
                        context.sendBroadcast(intent);
                    }
                }
            }, new StatusFunc() {
        // 腾讯
        public final void notifyCarPlay() {
            // The native mute call runs before either broadcast; then the CarPlay broadcast goes
            // out, followed by the Tencent one from notifyTencent, so status 8 yields two
            // broadcasts in that order.
            AndroidProtocolExe.setNaviMuteModel(0, 1, false);
            Intent intent = new Intent("carplay_navigation_activated");
            intent.putExtra("self_flag", true);
            getAppContext().sendBroadcast(intent);
            Logger2.info("AutoStatusFuncRepository", "guide start and intent");
            notifyTencent();
        }

        @Override
        public void handleInt(int status) {
            if (status == 8) {
                notifyCarPlay();
            }
        }

        public final void notifyTencent() {
            Intent intent = new Intent("tencent_navigation_activated");
            intent.putExtra("self_flag", true);
            getAppContext().sendBroadcast(intent);
            Logger2.info("AutoStatusFuncRepository", "notify tencent action");
        }
    },
            new StatusFunc() {
                @Override
                public void handleInt(int status) {
                    // Reacts to status 8 alone, with the same activation broadcast as the first
                    // handler.
                    if (status == 8) {
                        getAppContext().sendBroadcast(new Intent("gaode_navigation_activated"));
                    }
                }
            }, new StatusFunc() {

        @Override
        public void handleInt(int status) {
            if (status == 3){
                // Fetches the context from JNIContext at call time instead of using the cached
                // appContext.
                JNIContext.getInstance().getContext().sendBroadcast(new Intent("com.autolink.navi.enter"));
            }
        }
    },
            new StatusFunc() {
                @Override
                public void handleInt(int status) {
                    // Status 13 starts and 14 stops the voice protocol; every other status returns
                    // without sending.
                    if (status != 13) {
                        if (status == 14) {
                            sendVoiceProtocolBroadcast(getAppContext(), false);
                        }
                        return;
                    }
                    sendVoiceProtocolBroadcast(getAppContext(), true);
                }

                public final void sendVoiceProtocolBroadcast(Context context, boolean started) {
                    if (context == null) {
                        return;
                    }
                    // Sends two broadcasts per call: first the start or stop sound action, then
                    // the voice protocol intent carrying VOICEPROTOCOL set to play or stop.
                    Intent intent = new Intent("android.NaviOne.voiceprotocol");
                    if (started) {
                        context.sendBroadcast(new Intent("com.mxnavi.broadcast.startplaysound"));
                        intent.putExtra("VOICEPROTOCOL", "play");
                    } else {
                        context.sendBroadcast(new Intent("com.mxnavi.broadcast.stopplaysound"));
                        intent.putExtra("VOICEPROTOCOL", "stop");
                    }
                    if (context != null) {
                        context.sendBroadcast(intent);
                    }
                }
            },
            //腾讯
            new StatusFunc() {
                @Override
                public void handleInt(int status) {
                    // Maps 13 to tts_start and 14 to tts_end in the action_status extra; other
                    // statuses send nothing.
                    if (status != 13) {
                        if (status == 14) {
                            sendTtsStatusBroadcast(getAppContext(), false);
                        }
                    } else {
                        sendTtsStatusBroadcast(getAppContext(), true);
                    }
                }

                public final void sendTtsStatusBroadcast(Context context, boolean started) {
                    if (context == null) {
                        return;
                    }
                    Intent intent = new Intent("com.tentent.wecarnavi.action.tts");
                    if (started) {
                        intent.putExtra("action_status", "tts_start");
                    } else {
                        intent.putExtra("action_status", "tts_end");
                    }
                    context.sendBroadcast(intent);
                }
            }};

    /**
     * Shared base that fixes isHandled to true, leaving each handler to supply only handleInt.
     */
    public static abstract class StatusFunc implements CommonModuleFuncGroup.IntModuleFunc {
        @Override
        public boolean isHandled() {
            return true;
        }

        public StatusFunc() {
        }
    }
}
