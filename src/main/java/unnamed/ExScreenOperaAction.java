/*
 * Carries one external-screen operation, made of a type, a window id and a mode, taken from an
 * Intent or a protocol model, and routes it. doAction first pauses or releases a matching internal
 * widget screen. Then, for a found screen of view type 0, it defers, releases or dispatches.
 * dispatchOperation either hands the request to the screen's handleRequest with operationCallback
 * or, when no screen exists or the type is 9, sends it at once. sendOperation is the single exit
 * and picks the protocol model or the JNI call by version.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenOperaModel;

public class ExScreenOperaAction extends BaseAction {

    /**
     * -1 means not set; while operateType is still -1, doAction returns before doing anything.
     */
    public int operateType = -1;
    public int screenWindow = -1;
    public int screenMode = -1;
    /**
     * Run by the screen after handleRequest. With shouldWait true the send is posted 100 ms later,
     * otherwise it happens now; both paths read the fields at the moment they run.
     */
    public ExternalScreen.Callback operationCallback = new ExternalScreen.Callback() {

        @Override
        public void onResult(boolean shouldWait) {
            Logger2.log("ExScreenOperaAction", "onOperationFinished(). shouldDelay");
            if (shouldWait) {
                ThreadUtils2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.log("ExScreenOperaAction", "delayed excute === operateType={?}, screenWindow={?}, screenMode={?}", Integer.valueOf(ExScreenOperaAction.this.operateType), Integer.valueOf(ExScreenOperaAction.this.screenWindow), Integer.valueOf(ExScreenOperaAction.this.screenMode));
                        ExScreenOperaAction.this.sendOperation();
                    }
                }, 100);
                return;
            }
            Logger2.log("ExScreenOperaAction", "excute === operateType={?}, screenWindow={?}, screenMode={?}", Integer.valueOf(ExScreenOperaAction.this.operateType), Integer.valueOf(ExScreenOperaAction.this.screenWindow), Integer.valueOf(ExScreenOperaAction.this.screenMode));
            ExScreenOperaAction.this.sendOperation();
        }
    };

    public ExScreenOperaAction() {
    }

    public ExScreenOperaAction(Intent intent) {
        // Window and mode are read only when the type extra exists, so an Intent without it leaves
        // all three at -1.
        if (intent.hasExtra("EXTSCREEN_OPERATE_TYPE")) {
            this.operateType = intent.getIntExtra("EXTSCREEN_OPERATE_TYPE", -1);
            this.screenWindow = intent.getIntExtra("EXTSCREEN_WINDOW_INFO", -1);
            this.screenMode = intent.getIntExtra("EXTSCREEN_MODE_INFO", -1);
        }
    }

    public ExScreenOperaAction(ExScreenOperaModel model) {
        this.operateType = model.getOperateType();
        this.screenWindow = model.getScreenWindow();
        this.screenMode = model.getScreenMode();
    }

    public final void sendOperation() {
        // Newer versions get the values wrapped in an ExScreenOperaModel; older ones get them
        // through the JNI notification.
        if (AutoVersion.isAtLeast490()) {
            sendProtocolModel(new ExScreenOperaModel(this.operateType, this.screenWindow, this.screenMode));
        } else {
            AndroidProtocolExe.onOperateExscreenNotified(this.operateType, this.screenWindow, this.screenMode);
        }
    }

    public final void dispatchOperation() {
        ExternalScreen screen = MultiScreenManager.getInstance().findExtScreen(this.screenWindow);
        Logger2.log("ExScreenOperaAction", "operateType={?}, screenWindow={?}, screenMode={?}", Integer.valueOf(this.operateType), Integer.valueOf(this.screenWindow), Integer.valueOf(this.screenMode));
        if (screen == null || this.operateType == 9) {
            Logger2.log("ExScreenOperaAction", "null srceen or OPERATION_TYPE_QUERY . excute === operateType={?}, screenWindow={?}, screenMode={?}", Integer.valueOf(this.operateType), Integer.valueOf(this.screenWindow), Integer.valueOf(this.screenMode));
            sendOperation();
            return;
        }
        screen.handleRequest(this.operateType, this.screenMode, this.operationCallback);
    }

    @Override
    public void doAction() {
        Logger2.log("ExScreenOperaAction", "doAction operateType = {?}", Integer.valueOf(this.operateType));
        if (-1 == this.operateType) {
            return;
        }
        ExternalScreen widgetScreen = AutoSimilarWidgetService.getWidgetExtScreenForType();
        // Only a widget screen rendered as AIDL_INTERNAL_WIDGET whose id equals screenWindow is
        // touched. Type 0 pauses it, 1 and 2 release it, and other types leave it; execution falls
        // through in every case.
        if (widgetScreen != null && widgetScreen.getRenderer() == MultiScreenType.AIDL_INTERNAL_WIDGET && widgetScreen.getScreenId() == this.screenWindow) {
            switch (this.operateType) {
                case 0:
                    widgetScreen.pause();
                    break;
                case 1:
                case 2:
                    widgetScreen.release();
                    break;
            }
        }
        ExternalScreen extScreen = MultiScreenManager.getInstance().findExtScreen(this.screenWindow);
        if (extScreen != null && extScreen.getViewInfo() != null && extScreen.getViewInfo().type == 0) {
            switch (this.operateType) {
                case 0:
                    // A screen already rendering dispatches now. Otherwise the rotation is set
                    // from screenMode and dispatch is queued with addPendingRunnable to run later.
                    if (extScreen.isInRender()) {
                        dispatchOperation();
                    } else {
                        extScreen.setRotation(this.screenMode);
                        extScreen.addPendingRunnable(new Runnable() {
                            @Override
                            public void run() {
                                ExScreenOperaAction.this.dispatchOperation();
                            }
                        });
                    }
                    return;
                // Types 1 and 2 release the screen and send nothing from this method.
                case 1:
                case 2:
                    extScreen.release();
                    return;
                default:
                    dispatchOperation();
                    return;
            }
        }
        // Reached when no screen is found, when it has no view info, or when its view type is not
        // 0.
        dispatchOperation();
    }
}
