/*
 * Shows a widget layout in an overlay window sized from a ViewInfo and forwards touches on it to
 * native code by window id. init inflates the layout once, binds its surface view and presentation
 * view to a screen object carrying the window id, and adds the window. showWidget and hideWidget
 * change the view's visibility and add or remove the window, with isAdded preventing a double add
 * or remove. Each successful add broadcasts render state 1 and each remove broadcasts 2.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.multiscreen.presentation.PresentationUIView;
import com.autonavi.amapauto.widget.views.NaviWidgetSurfaceView;

public class WindowWidgetProcessor extends BaseWidgetProcessor {
    public View widgetView;
    public NaviWidgetSurfaceView surfaceView;
    /**
     * True only between a successful addView and the next removeView; both add and remove check
     * it.
     */
    public boolean isAdded;
    public ViewInfo viewInfo;
    /**
     * Obtained when the processor is constructed, so JNIContext must already hold a context at
     * that point.
     */
    public WindowManager windowManager = (WindowManager)JNIContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
    
    public void init(ViewInfo viewInfo) {
        // Runs once: a second call is ignored because widgetView is already set, and a null
        // ViewInfo leaves the processor uninitialized, so showWidget and hideWidget then do
        // nothing.
        if (viewInfo != null && widgetView == null) {
            Logger2.l("WindowWidgetProcessor", "init, windowId={?}", viewInfo.windowId);
            this.viewInfo = viewInfo;
            this.widgetView = View.inflate(JNIContext.getInstance().getContext(), LayoutIds.windowWidget, null);
            // The view starts hidden, yet addWindowView2 at the end of init still adds the window
            // and broadcasts state 1 while the view is GONE.
            this.widgetView.setVisibility(View.GONE);
            // The screen object has empty lifecycle methods and only carries the window id to the
            // two bound views.
            ExternalScreen widgetScreen = new NoMultiScreenWidget(JNIContext.getInstance().getContext());
            widgetScreen.setScreenId(this.viewInfo.windowId);
            this.surfaceView = (NaviWidgetSurfaceView)this.widgetView.findViewById(ViewIds.widgetSurfaceView);
            this.surfaceView.bindInfo(widgetScreen, this.viewInfo);

            PresentationUIView presentationUIView = (PresentationUIView) this.widgetView.findViewById(ViewIds.presentationUiView);
            presentationUIView.bindInfo(widgetScreen, this.viewInfo);
            presentationUIView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Pointer ids and coordinates are copied into arrays here, because the
                    // MotionEvent may be recycled after onTouch returns, before the posted
                    // runnable runs.
                    final int pointerNumber = event.getPointerCount();
                    final int[] id = new int[pointerNumber];
                    final float x[] = new float[pointerNumber];
                    final float y[] = new float[pointerNumber];

                    for (int i = 0; i < pointerNumber; i++) {
                        id[i] = event.getPointerId(i);
                        x[i] = event.getX(i);
                        y[i] = event.getY(i);
                    }
                    final int action = event.getAction();
                    Logger2.l("WindowWidgetProcessor", "onTouch id={?}, action={?}, pointerNumber={?}", WindowWidgetProcessor.this.viewInfo.windowId, action, pointerNumber);
                    Handler handler = HandlerUtils.getCustomHandler();
                    // With no custom handler the touch is dropped, yet onTouch still returns true,
                    // so touches never pass to views underneath.
                    if (null != handler) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.l("WindowWidgetProcessor", "MultiScreenNative.onTouchEventNative id={?}, action={?}, pointerNumber={?}", WindowWidgetProcessor.this.viewInfo.windowId, action, pointerNumber);
                                // getAction() keeps the pointer-index bits, so native code
                                // receives the combined action value, not only the masked action.
                                MultiScreenNative.onTouchEvent(WindowWidgetProcessor.this.viewInfo.windowId, id, x, y, action);
                            }
                        });
                    }
                    
                    return true;
                }
            });
            
            this.addWindowView2();
        }
    }

    public void showWidget() {
        if (this.widgetView != null) {
            this.widgetView.setVisibility(View.VISIBLE);
            // Visibility is set first so the window shows the view already visible; if the window
            // is already added, only the visibility changes.
            addWindowView2();
        }
    }

    public void hideWidget() {
        if (this.widgetView != null) {
            this.widgetView.setVisibility(View.GONE);
            removeWindowView();
        }
    }

    public final void addWindowView2() {
        if (!this.isAdded && this.viewInfo != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = this.viewInfo.width;
            layoutParams.height = this.viewInfo.height;
            // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Not focusable, so key input stays with other windows; not touch-modal, so touches
            // outside this window reach the windows behind; the layout flags let it be placed
            // without screen-inset limits.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
							WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
							WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // x and y are left at 0, so with top-left gravity the window sits in the screen's
            // top-left corner.
            layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
            layoutParams.windowAnimations = -1;
            try {
            	// 有悬浮窗权限时才添加窗口
            	if (FloatPermissionManager.getInstance().hasFloatPermission(JNIContext.getInstance().getContext())) {
	                this.windowManager.addView(this.widgetView, layoutParams);
	                Logger2.l("WindowWidgetProcessor", "addWindowView() mWManager.addView");
	
	                this.isAdded = true;
	                this.sendWidgetRenderState2(true);
            	}
            } catch (Exception e) {
                // A failed addView is only logged, leaving isAdded false and no render state sent.
                Logger2.l("WindowWidgetProcessor", "addWindowView(). e = {?}", e.getMessage());
            }

        }
    }

    public final void removeWindowView() {
        if (this.isAdded) {
            // State 2 is broadcast before the view is removed, and isAdded is cleared only after
            // removeView returns.
            this.sendWidgetRenderState2(false);
            this.windowManager.removeView(this.widgetView);
            this.isAdded = false;
        }
    }

    public final void sendWidgetRenderState2(boolean isRenderOn) {
        Logger2.l("WindowWidgetProcessor", "sendWidgetRenderState(). isRenderOn = {?}", isRenderOn);
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10119);
        // true is sent as 1 and false as 2, under KEY_TYPE 10119 on the standard broadcast action.
        int state = isRenderOn?1:2;
        intent.putExtra("WIDGET_STATE", state);
        JNIContext.getInstance().getContext().sendBroadcast(intent);

    }

    /**
     * Reports NO_MUTIL_SCREEN as its renderer and leaves every lifecycle and touch method empty;
     * as an inner class it keeps a reference to its processor.
     */
    public class NoMultiScreenWidget extends ExternalScreen {
        public NoMultiScreenWidget(Context context) {
            super(context);
        }

        @Override
        public MultiScreenType getRenderer() {
            return MultiScreenType.NO_MUTIL_SCREEN;
        }

        @Override
        public void setRotation(int rotation) {
            
        }

        @Override
        public void initialize() {
            
        }

        @Override
        public void resume() {
            
        }

        @Override
        public void pause() {
            
        }

        @Override
        public void release() {
            
        }

        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            
        }
    }

}
