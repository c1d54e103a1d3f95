package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The root of a floating window: it holds the window's content and moves the window with the
 * finger when the user drags it.
 */
public class FloatingView extends FrameLayout {
    private float lastRawX;
    private float lastRawY;

    public FloatingView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
                    windowParams.x += (int) (event.getRawX() - lastRawX);
                    windowParams.y += (int) (event.getRawY() - lastRawY);
                    WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    if (windowManager != null && isAttachedToWindow()) {
                        windowManager.updateViewLayout(this, windowParams);
                    }
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
