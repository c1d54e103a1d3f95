/*
 * Drives one external map screen that draws into a Surface described by a ViewInfo, calling both
 * MapSurfaceView and MultiScreenNative. setRotation stores the mode and picks the surface size for
 * it. It then creates the native surface on the calling thread and posts operateExscreen plus the
 * MultiScreenNative created and changed calls to a custom handler. pause re-runs setRotation with
 * mode -1, and release destroys the surface. operateExscreen asks the screen registered under
 * screenId to handle a request, after which operationListener reports the mode to
 * AndroidProtocolExe, either at once or 100 ms later, while touch input is copied and posted to
 * the same handler for native dispatch.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.Iterator;
import java.util.List;

public class AidlWidgetExternalScreen extends ExternalScreen {
    private static final String TAG = "AidlWidgetExternalScreen";
    /**
     * Fetched again from HandlerUtils on every setRotation and release; it may be null, in which
     * case the posted work is skipped.
     */
    public Handler handler;
    /**
     * Called back after handleRequest; screenMode 0 is reported as 1 and any other value as is,
     * e.g. screenMode 3 gives mode 3, always with operate type 0.
     */
    public Callback operationListener = new Callback() {

        @Override
        public void onResult(boolean shouldDelay) {
            Logger2.info(AidlWidgetExternalScreen.TAG, "onOperationFinished(). shouldDelay = {?}", Boolean.valueOf(shouldDelay));
            final int mode = AidlWidgetExternalScreen.this.screenMode == 0 ? 1 : AidlWidgetExternalScreen.this.screenMode;
            final int operateType = 0;
            if (shouldDelay) {
                // mode is fixed now, but screenId is read when the delayed runnable runs 100 ms
                // later.
                ThreadUtils2.postDelayed(new Runnable() {

                    public void run() {
                        Logger2.info(AidlWidgetExternalScreen.TAG, "delayed excute === operateType={?}, screenWindow={?}, screenMode={?}, mode = {?}", Integer.valueOf(operateType), Integer.valueOf(AidlWidgetExternalScreen.this.screenId), Integer.valueOf(AidlWidgetExternalScreen.this.screenMode), Integer.valueOf(mode));
                        AndroidProtocolExe.onOperateExscreenNotified(operateType, AidlWidgetExternalScreen.this.screenId, mode);
                    }
                }, 100L);
            } else {
                Logger2.info(AidlWidgetExternalScreen.TAG, "excute === operateType={?}, screenWindow={?}, screenMode={?}, mode = {?}", Integer.valueOf(operateType), Integer.valueOf(AidlWidgetExternalScreen.this.screenId), Integer.valueOf(AidlWidgetExternalScreen.this.screenMode), Integer.valueOf(mode));
                AndroidProtocolExe.onOperateExscreenNotified(operateType, AidlWidgetExternalScreen.this.screenId, mode);
            }
        }
    };
    /**
     * Last mode passed to setRotation: 0 before any call and -1 after pause; read by
     * operateExscreen and operationListener.
     */
    public int screenMode;

    public AidlWidgetExternalScreen(Context context) {
        super(context);
    }

    @Override
    public MultiScreenType getRenderer() {
        return MultiScreenType.AIDL_EXTERNAL_WIDGET;
    }

    /**
     * Nothing to prepare; native surfaces are created in setRotation.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void release() {
        final Surface surface = getSurface();
        final ViewInfo viewInfo = getViewInfo();
        // Both the surface and its ViewInfo are needed; without either, nothing is torn down or
        // reported.
        if (surface == null || viewInfo == null) {
            Logger2.info(TAG, "stopRender failed. null");
            return;
        }
        this.handler = HandlerUtils.getCustomHandler();
        Logger2.info(TAG, "MultiScreenNative.surfaceDestroyed isSynMultiScreenNotify={?}", Boolean.valueOf(viewInfo.isSynMultiScreenNotify));
        // The native surface is destroyed and status 1 is reported on the calling thread.
        // viewInfo.isSynMultiScreenNotify decides whether onSurfaceDestroyed runs here or is posted to the custom
        // handler. With no handler it is never called.
        MapSurfaceView.nativeSurfaceDestroyed(this.screenId, surface);
        MultiScreenNative.onSurfaceStatus(this.screenId, 1);
        if (viewInfo.isSynMultiScreenNotify) {
            MultiScreenNative.onSurfaceDestroyed(this.screenId);
        } else {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.post(new Runnable() {

                    public void run() {
                        Logger2.info(AidlWidgetExternalScreen.TAG, "MultiScreenNative.surfaceDestroyed id={?}", Integer.valueOf(viewInfo.id));
                        MultiScreenNative.onSurfaceDestroyed(AidlWidgetExternalScreen.this.screenId);
                        Logger2.info(AidlWidgetExternalScreen.TAG, "MultiScreenNative.surfaceDestroyed id={?}.  notified", Integer.valueOf(viewInfo.id));
                    }
                });
            }
        }
        Logger2.info(TAG, "MapSurfaceView.nativeSurfaceDestroyed id={?}", Integer.valueOf(viewInfo.id));
        Logger2.info(TAG, "MapSurfaceView.nativeSurfaceDestroyed id={?}. after wait", Integer.valueOf(viewInfo.id));
    }

    @Override
    public void pause() {
        setRotation(-1);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        // Pointer ids and coordinates are copied into arrays now because the posted runnable runs
        // later and uses only these copies, the action and the count.
        final int pointerCount = motionEvent.getPointerCount();
        final int[] pointerIds = new int[pointerCount];
        final float[] xs = new float[pointerCount];
        final float[] ys = new float[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            pointerIds[i] = motionEvent.getPointerId(i);
            xs[i] = motionEvent.getX(i);
            ys[i] = motionEvent.getY(i);
        }
        // getAction, not getActionMasked, is used, so pointer-index bits for secondary pointers
        // stay in the value sent to native code.
        final int action = motionEvent.getAction();
        Logger2.info(TAG, "onTouch id={?}, action={?}, pointerNumber={?}", Integer.valueOf(getViewInfo().id), Integer.valueOf(action), Integer.valueOf(pointerCount));
        Handler customHandler = HandlerUtils.getCustomHandler();
        // With no custom handler the event is dropped.
        if (customHandler != null) {
            customHandler.post(new Runnable() {

                @Override
                public void run() {
                    Logger2.info(AidlWidgetExternalScreen.TAG, "MultiScreenNative.onTouchEventNative id={?}, action={?}, pointerNumber={?}", Integer.valueOf(AidlWidgetExternalScreen.this.getViewInfo().id), Integer.valueOf(action), Integer.valueOf(pointerCount));
                    // The view id is read again when the runnable runs, not when the event
                    // arrived.
                    MultiScreenNative.onTouchEvent(AidlWidgetExternalScreen.this.getViewInfo().id, pointerIds, xs, ys, action);
                }
            });
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void setRotation(int mode) {
        // Stored before the null checks, so even a call that bails out changes the mode that
        // operateExscreen later reports.
        this.screenMode = mode;
        final Surface surface = getSurface();
        final ViewInfo viewInfo = getViewInfo();
        if (surface == null || viewInfo == null) {
            Logger2.info(TAG, "startRender failed. null");
            return;
        }
        List<ViewModeInfo> list = viewInfo.viewModeInfoList;
        // For any mode but -1, the first non-null entry with a matching mode overwrites width and height.
        // If nothing matches, they keep their old values.
        if (!(mode == -1 || list == null || list.size() <= 0)) {
            Iterator<ViewModeInfo> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ViewModeInfo next = it.next();
                if (next != null && mode == next.mode) {
                    viewInfo.width = next.surfaceWidth;
                    viewInfo.height = next.surfaceHeight;
                    Logger2.info(TAG, "viewModeInfo:{?}", next.toString());
                    break;
                }
            }
        }
        // Surface status 0 is reported only when a handler exists; the posted runnable then runs
        // operateExscreen, onSurfaceCreated and onSurfaceChanged in that order on the handler's
        // thread.
        this.handler = HandlerUtils.getCustomHandler();
        if (this.handler != null) {
            MultiScreenNative.onSurfaceStatus(this.screenId, 0);
            this.handler.post(new Runnable() {

                public void run() {
                    Logger2.info(AidlWidgetExternalScreen.TAG, "MultiScreenNative.surfaceCreated id={?} viewInfo ={?}", Integer.valueOf(viewInfo.id), viewInfo);
                    AidlWidgetExternalScreen.this.operateExscreen();
                    MultiScreenNative.onSurfaceCreated(AidlWidgetExternalScreen.this.screenId, surface, viewInfo);
                    MultiScreenNative.onSurfaceChanged(AidlWidgetExternalScreen.this.screenId, surface, viewInfo);
                }
            });
        }
        Logger2.info(TAG, "MapSurfaceView.nativeSurfaceCreated id={?}", Integer.valueOf(viewInfo.id));
        // These MapSurfaceView calls run on the calling thread whether or not a handler was found,
        // using the width and height chosen above and a fixed 0 as the third argument of the
        // changed call.
        MapSurfaceView.nativeSurfaceCreated(this.screenId, viewInfo.isSeparateRender, surface);
        MapSurfaceView.nativesurfaceChanged(this.screenId, surface, 0, viewInfo.width, viewInfo.height);
    }

    /**
     * Maps screenMode 0 to 1 and keeps any other value, e.g. -1 after pause stays -1. It then
     * hands the request to the ExternalScreen that MultiScreenManager holds for this screenId,
     * with operationListener as callback. If no screen is registered, the protocol layer is
     * notified directly with the same mode.
     */
    public final void operateExscreen() {
        int mode;
        ExternalScreen findExtScreen = MultiScreenManager.getInstance().findExtScreen(this.screenId);
        int operateType = 0;
        int currentMode = this.screenMode;
        if (currentMode == 0) {
            mode = 1;
        } else {
            mode = this.screenMode;
        }
        Logger2.info(TAG, "operateType={?}, screenWindow={?}, screenMode={?}, mode = {?}", Integer.valueOf(operateType), Integer.valueOf(this.screenId), Integer.valueOf(currentMode), Integer.valueOf(mode));
        if (findExtScreen != null) {
            findExtScreen.handleRequest(0, mode, this.operationListener);
            return;
        }
        Logger2.info(TAG, "null srceen . excute === operateType={?}, screenWindow={?}, screenMode={?}", Integer.valueOf(operateType), Integer.valueOf(this.screenId), Integer.valueOf(mode));
        AndroidProtocolExe.onOperateExscreenNotified(operateType, this.screenId, mode);
    }
}
