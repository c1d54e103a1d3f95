/*
 * Shows the map as a window widget on an external screen of type AIDL_INTERNAL_WIDGET. resume
 * creates a new WindowWidgetProcessor and initializes it with the view info on the main thread.
 * pause and rotation changes show the widget, and release hides it, also on the main thread.
 * Initialization and touch input do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class MapWidgetView extends ExternalScreen {

    public WindowWidgetProcessor widgetController;

    public MapWidgetView(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
    }

    @Override
    public MultiScreenType getRenderer() {
        return MultiScreenType.AIDL_INTERNAL_WIDGET;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public void resume() {
        // Each resume replaces the previous controller, and pause and release act on whichever
        // controller this field holds when their posted task runs.
        this.widgetController = new WindowWidgetProcessor();
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                widgetController.init(getViewInfo());
            }
        });
    }

    @Override
    public void pause() {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a pause or release that arrives before any resume.
                if (widgetController != null) {
                    widgetController.showWidget();
                }
            }
        });
    }

    @Override
    public void setRotation(int rotation) {
        // A rotation is handled by the same show step as a pause.
        pause();
    }

    @Override
    public void release() {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (widgetController != null) {
                    widgetController.hideWidget();
                }
            }
        });
    }
}
