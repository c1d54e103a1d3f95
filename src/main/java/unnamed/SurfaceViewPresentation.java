/*
 * Shows a map surface view and a UI surface view on a secondary display as an Android
 * Presentation. onCreate inflates the layout and initialises both views with the screen and view
 * info given to the constructor. applyLayout later moves and resizes the window on the main thread
 * and records the applied geometry in x, y, windowWidth and windowHeight. Touches arriving through
 * TouchListener are fed to the window's decor view. setSurfaceVisible shows or hides either
 * surface. width and height track the map view's own laid-out size.
 */
package unnamed;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.multiscreen.presentation.PresentationMapView;
import com.autonavi.amapauto.multiscreen.presentation.PresentationUIView;

public class SurfaceViewPresentation extends Presentation implements TouchListener {
    public static String tag = "SurfaceViewPresentation";
    public PresentationUIView uiView;
    public PresentationMapView mapView;
    public SystemPresentationScreen displayInfo;
    public ViewInfo viewInfo;
    public int width;
    public int height;
    /**
     * Updates width and height on every layout pass of the map view, e.g. left 0 and right 1280
     * give width 1280. It is registered only in onCreate, so both fields stay 0 until the map view
     * has been laid out.
     */
    public View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            width = right - left;
            height = bottom - top;
            Logger2.log(tag, "onLayoutChange width:{?} height:{?}", width, height);
        }
    };

    public SurfaceViewPresentation(Context context, SystemPresentationScreen displayInfo, ViewInfo viewInfo) {
        super(context, displayInfo.getDisplay());
        this.displayInfo = displayInfo;
        this.viewInfo = viewInfo;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // onTouch may run on a thread without a Looper, so one is prepared first. The null check
        // avoids the exception Looper.prepare throws on a thread that already has one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        return decorView.dispatchTouchEvent(event);
    }

    /**
     * Window geometry last applied by applyLayout; -1 means no layout has been applied yet.
     */
    public int x = -1;
    public int y = -1;
    public int windowWidth = -1;
    public int windowHeight = -1;


    /**
     * Returns true at once, before the layout is applied; the callback is invoked later on the
     * main thread. Negative left or top are clamped to 0, e.g. left -20 and top 50 place the
     * window at (0, 50). width and height are applied as given.
     */
    public boolean applyLayout(int originX, int originY, int left, int top, int width, int height, ExternalScreen.Callback callback) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                Window win = getWindow();
                WindowManager.LayoutParams params = win.getAttributes();
                int _left = left;
                int _top = top;
                if (_left < 0) {
                    _left = 0;
                }
                if (_top < 0) {
                    _top = 0;
                }
                params.x = _left;
                params.y = _top;
                params.width = width;
                params.height = height;
                // With LEFT|TOP gravity, x and y are offsets from the display's top-left corner
                // rather than from its centre.
                params.gravity = Gravity.LEFT | Gravity.TOP;
                getWindow().setAttributes(params);
                x = _left;
                y = _top;
                windowWidth = width;
                windowHeight = height;
                // The callback is optional and only ever receives true.
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });

        return true;
    }

    /**
     * Only 0 and 1 select a view. Any other type, or a view not found in onCreate, is logged and
     * ignored. Hidden views use GONE, so they also give up their layout space.
     */
    public void setSurfaceVisible(int surfaceType, boolean visible) {
        View surfaceView = null;
        // 0: map surface, 1: UI surface
        if (surfaceType == 0) {
            surfaceView = mapView;
        } else if (surfaceType == 1) {
            surfaceView = uiView;
        }
        Logger2.log(tag, "controlSurfaceVisivility surface={?}", surfaceView);
        if (surfaceView != null) {
            surfaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back presses are only logged. super is not called, so the presentation stays open.
        Logger2.log(tag, "onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log(tag, "SurfaceViewPresentation onCreate: " + savedInstanceState);
        // Unless presentation mocking is enabled, the window can neither take focus nor receive
        // touches directly. Input then reaches the views only through onTouch.
        if (!MultiScreenManager.getInstance().isPresentationMockEnabled()) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.surface_view_presentation);
        mapView = findViewById(ViewIds.presentation_map_view);
        // Each view is null-checked because findViewById may not find it. A missing view stays
        // null, which setSurfaceVisible tolerates.
        if (mapView != null) {
            mapView.addOnLayoutChangeListener(layoutListener);
            mapView.initView(displayInfo, viewInfo);
        }
        uiView = findViewById(ViewIds.presentation_ui_view);
        if (uiView != null) {
            uiView.initView(displayInfo, viewInfo);
        }
        Logger2.log(tag, "SurfaceViewPresentation onCreate end");
    }

}
