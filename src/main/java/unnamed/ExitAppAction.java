/*
 * Exits the navigation app, through the protocol model on newer versions or through native
 * shutdown calls on older ones, then clears pending actions and broadcasts an exit event. The
 * constructors only decide which exit model execute sends.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqExitAutoModel;

public class ExitAppAction extends BaseAction {
    public ReqExitAutoModel exitModel = new ReqExitAutoModel();

    public ExitAppAction() {
    }

    public ExitAppAction(Intent intent) {
    }

    public ExitAppAction(ReqExitAutoModel exitModel) {
        this.exitModel = exitModel;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast490()) {
            sendProtocolModel(exitModel);
        } else {
            // Native shutdown runs first, and the app is exited only if the native side then
            // reports that the app should exit.
            AndroidProtocolExe.nativeShutdown();
            boolean isExitApp = AndroidProtocolExe.nativeIsExitApp();
            Logger2.log("ExitAppAction", "isExitApp = {?}", isExitApp);
            if (isExitApp) {
                AppExitManager.getInstance().exitApp(false);
            }
        }

        // Runs on both version branches, so waiting actions are cleared whichever exit path was
        // taken.
        NewProtocolManager.getInstance().clearWaitAction(true);
        // 广播通知退出事件
        Intent intent = new Intent();
        intent.setAction("AUTO_EVENT_ACTION");
        // Event type 1 is the value the log below reports as EXIT_APP.
        intent.putExtra("EXTRA_EVENT_TYPE", 1);
        boolean ret = BroadcastSender.getInstance(JNIContext.getInstance().getContext()).sendBroadcast(intent);
        Logger2.log("ExitAppAction", "sendBroadcast AutoEventType.EXIT_APP, ret={?}", ret);
        Log.d("ExitAppAction", "sendBroadcast AutoEventType.EXIT_APP, ret=" + ret);
    }
}
