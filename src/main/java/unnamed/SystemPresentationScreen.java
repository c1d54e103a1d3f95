/*
 * Shows the map on an extra Display by putting a SurfaceViewPresentation window on it. Despite its
 * name, pause starts rendering: once per start it creates or reuses the presentation on the main
 * thread, sets its window type, registers it for touch delegation, places the window from the
 * chosen mode's surface rectangle and shows it. release clears the started flag at once, then
 * dismisses the window on the main thread and may report the surface as destroyed to the native
 * side. setRotation records a mode and starts rendering with it if rendering is not already
 * started.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.Iterator;
import java.util.List;

public class SystemPresentationScreen extends ExternalScreen {
    public boolean started;
    public Display display;
    public SurfaceViewPresentation presentation;
    /**
     * -1 means no mode was asked for; pause then uses the first mode entry, and it resets this
     * field after one lookup.
     */
    public int currentMode = -1;
    /**
     * Holds whether rendering was started when release last ran; the step release posts reads it
     * after started has been cleared.
     */
    public boolean lastStopFlag = true;

    public Display getDisplay() {
        return this.display;
    }

    public SystemPresentationScreen(Context context, Display display) {
        super(context);
        this.display = display;
    }

    @Override
    public MultiScreenType getRenderer() {
        return MultiScreenType.SYSTEM_PRESENTATION;
    }

    @Override
    public boolean handleRequest(int operateType, int mode, ExternalScreen.Callback callback) {
        ViewInfo viewInfo = this.getViewInfo();
        int surfaceLeft;
        int surfaceTop;
        if (viewInfo != null) {
            List<ViewModeInfo> modeInfos = viewInfo.viewModeInfoList;
            // Without a mode or a mode list, or with no matching entry, the request goes to the
            // base class.
            if (mode != -1 && modeInfos != null && modeInfos.size() > 0) {
                Iterator iterator = modeInfos.iterator();

                while(iterator.hasNext()) {
                    ViewModeInfo viewModeInfo = (ViewModeInfo)iterator.next();
                    if (viewModeInfo != null && mode == viewModeInfo.mode) {
                        surfaceLeft = viewModeInfo.surfaceLeft;
                        surfaceTop = viewModeInfo.surfaceTop;
                        int surfaceWidth = viewModeInfo.surfaceWidth;
                        int surfaceHeight = viewModeInfo.surfaceHeight;
                        Logger2.debug("SystemPresentationScreen", "operateType:{?}, mode:{?}, viewModeInfo:{?}", new Object[]{operateType, mode, viewModeInfo.toString()});
                        // Only the first entry with this mode is used: if the presentation is
                        // missing or its size is not positive, the loop breaks and the base class
                        // handles the request, e.g. mode 2 with surfaceWidth 0.
                        if (this.presentation != null && surfaceWidth > 0 && surfaceHeight > 0) {
                            return this.presentation.applyLayout(operateType, mode, surfaceLeft, surfaceTop, surfaceWidth, surfaceHeight, callback);
                        }
                        break;
                    }
                }
            }
        }

        return super.handleRequest(operateType, mode, callback);
    }

    /**
     * Left empty; pause instead registers the presentation itself as the touch delegate for this
     * surface.
     */
    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public void onStateChanged(int surfaceType, boolean isActivated) {
        Logger2.debug("SystemPresentationScreen", "controlSurfaceVisivility");
        // The base class sees the change first, then the presentation's surface visibility
        // follows; before the first start there is no presentation to update.
        super.onStateChanged(surfaceType, isActivated);
        if (this.presentation != null) {
            this.presentation.setSurfaceVisible(surfaceType, isActivated);
        }

    }

    @Override
    public void pause() {
        Logger2.debug("SystemPresentationScreen", "startRender, Display is {?}, isStarted = {?}", new Object[]{this.display == null ? "null" : this.display.toString(), this.started});
        // started is set before posting, so further calls are ignored until release clears it,
        // even if showing fails later.
        if (this.display != null && !this.started) {
            this.started = true;
            final SystemPresentationScreen screen = this;
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ViewInfo viewInfo = screen.getViewInfo();
                    if (viewInfo != null) {
                        // The view size is reset to the display's size on every start, before any
                        // mode rectangle is applied.
                        viewInfo.width = SystemPresentationScreen.this.display.getWidth();
                        viewInfo.height = SystemPresentationScreen.this.display.getHeight();
                        // Created once and reused: release dismisses the presentation but keeps
                        // the object.
                        if (SystemPresentationScreen.this.presentation == null) {
                            SystemPresentationScreen.this.presentation = new SurfaceViewPresentation(SystemPresentationScreen.this.context, screen, viewInfo);
                            Logger2.debug("SystemPresentationScreen", "current Build.VERSION.SDK_INT = {?}", new Object[]{Build.VERSION.SDK_INT});
                            int currentSdk = Build.VERSION.SDK_INT;
                            // On API 25 and below the window first gets TYPE_PHONE; the channel
                            // value below can still replace it.
                            if (currentSdk <= Build.VERSION_CODES.N_MR1) {
                                Window window = SystemPresentationScreen.this.presentation.getWindow();
                                if (window != null) {
                                    window.setType(WindowManager.LayoutParams.TYPE_PHONE);
                                }
                            }

                            int mChannelWindowType = ChannelManager.getInstance().getIntValue(30035);
                            Logger2.debug("SystemPresentationScreen", "mChannelWindowType = {?} ", new Object[]{mChannelWindowType});
                            // -1 means no channel override; any other value replaces the type
                            // chosen above, on every API level.
                            if (mChannelWindowType != -1) {
                                Window window = SystemPresentationScreen.this.presentation.getWindow();
                                if (window != null) {
                                    window.setType(mChannelWindowType);
                                    Logger2.debug("SystemPresentationScreen", "window.setType end");
                                }
                            }

                            // Runs only when the presentation is first created, so a reused
                            // presentation keeps its earlier registration.
                            MultiScreenMotionHandler.getInstance().addTouchEventDelegateListener(SystemPresentationScreen.this.getViewInfo().surfaceId - 1000, SystemPresentationScreen.this.presentation);
                        }

                        try {
                            ViewModeInfo modeInfo;
                            List<ViewModeInfo> modeInfos = viewInfo.viewModeInfoList;
                            ViewModeInfo viewModeInfo = null;
                            if (modeInfos != null && modeInfos.size() > 0) {
                                // A negative mode takes the first entry. Otherwise the matching
                                // entry is used and currentMode is reset to -1, so a rotation mode
                                // applies to one start only. With no match, the window keeps its
                                // previous attributes.
                                if (SystemPresentationScreen.this.currentMode < 0) {
                                    viewModeInfo = modeInfos.get(0);
                                } else {
                                    Logger2.debug("SystemPresentationScreen", "startRender currentMode:{?}", new Object[]{SystemPresentationScreen.this.currentMode});
                                    Iterator iterator = modeInfos.iterator();

                                    while(iterator.hasNext()) {
                                        modeInfo = (ViewModeInfo)iterator.next();
                                        if (modeInfo.mode == SystemPresentationScreen.this.currentMode) {
                                            viewModeInfo = modeInfo;
                                            break;
                                        }
                                    }

                                    currentMode = -1;
                                }
                            }

                            Window window = SystemPresentationScreen.this.presentation.getWindow();
                            // The rectangle is applied only with a positive width and height;
                            // otherwise the window shows with its current size and position.
                            if (viewModeInfo != null && window != null && viewModeInfo.surfaceWidth > 0 && viewModeInfo.surfaceHeight > 0) {
                                WindowManager.LayoutParams params = window.getAttributes();
                                params.x = viewModeInfo.surfaceLeft;
                                params.y = viewModeInfo.surfaceTop;
                                params.width = viewModeInfo.surfaceWidth;
                                params.height = viewModeInfo.surfaceHeight;
                                // x and y are offsets from the display's top-left corner.
                                params.gravity = Gravity.TOP | Gravity.LEFT;
                                window.setAttributes(params);
                            }

                            Logger2.debug("SystemPresentationScreen", "SystemPresentation.show() --start");
                            // Any exception from placement or show is logged and swallowed, and
                            // started stays true.
                            SystemPresentationScreen.this.presentation.show();
                            Logger2.debug("SystemPresentationScreen", "SystemPresentation.show() --end");
                        } catch (Exception e) {
                            Logger2.error("SystemPresentationScreen", "presentation show failed.", e);
                        }
                    }

                }
            });
        }

    }

    @Override
    public void resume() {
    }

    @Override
    public void setRotation(int mode) {
        this.currentMode = mode;
        this.pause();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void release() {
        // The flags change on the caller's thread; the dismissal itself is posted to the main
        // thread.
        this.lastStopFlag = this.started;
        this.started = false;
        this.inRender = false;
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (SystemPresentationScreen.this.presentation != null) {
                    ViewInfo viewInfo = SystemPresentationScreen.this.getViewInfo();
                    Logger2.debug("SystemPresentationScreen", "SurfaceViewPresentation dismiss.viewinfo null:{?}.mlastStopFlag:{?}", new Object[]{viewInfo == null, SystemPresentationScreen.this.lastStopFlag});
                    SystemPresentationScreen.this.presentation.dismiss();
                    // The native surface is torn down only if rendering was not running at release
                    // and the view status is 1; e.g. calling release twice in a row reports the
                    // destruction on the second call.
                    if (!SystemPresentationScreen.this.lastStopFlag && viewInfo != null && viewInfo.status == 1) {
                        SystemPresentationScreen.this.destroySurface();
                    }

                }
            }
        });
    }

    /**
     * Reports status 1 for the surface, then reports its destruction either at once when
     * syncDestroy is set or later through the custom handler; with no handler, the destruction is
     * never reported.
     */
    public final void destroySurface() {
        Logger2.debug("SystemPresentationScreen", "toEagletSurfaceDestory");
        ViewInfo viewInfo = this.getViewInfo();
        if (viewInfo != null) {
            MultiScreenNative.onSurfaceStatus(viewInfo.surfaceId, 1);
            if (viewInfo.syncDestroy) {
                MultiScreenNative.onSurfaceDestroyed(viewInfo.surfaceId);
            } else {
                Handler handler = UiHandlerHolder.getCustomHandler();
                if (handler != null) {
                    Logger2.debug("SystemPresentationScreen", "toEagletSurfaceDestory post");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Looked up again when the task runs, and skipped if null by then.
                            ViewInfo viewInfo = SystemPresentationScreen.this.getViewInfo();
                            if (viewInfo != null) {
                                MultiScreenNative.onSurfaceDestroyed(viewInfo.surfaceId);
                            }

                        }
                    });
                }
            }
        }

    }
}
