/*
 * Detects a long press on a view and, once a popup is showing, forwards the rest of that gesture
 * into the popup's list. Before a long press, onTouch watches events through handleTouchEvent,
 * which posts delayed runnables on DOWN. After onLongPress sets handled, onTouch passes each event
 * to forwardToPopup, which maps it through screen coordinates into the list. Subclasses supply the
 * popup and decide whether a long press is allowed. The handled flag and pointerId carry across
 * the events of one gesture and are reset when the view detaches.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class LongPressTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View view;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    /**
     * Scratch buffer shared by both offset methods for getLocationOnScreen, so no array is
     * allocated per event.
     */
    public final int[] screenOffset = new int[2];
    /**
     * Pointer recorded at the last DOWN, set to -1 on detach.
     */
    public int pointerId;
    public Runnable longPressRunnable;
    public Runnable interceptRunnable;
    /**
     * Once true, onTouch stops detecting and forwards events to the popup instead.
     */
    public boolean handled;

    public LongPressTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // The long press fires halfway between the tap timeout and the system long-press timeout;
        // for example, tap 100ms and long press 500ms give 100 + (500 - 100) / 2 = 300ms.
        this.longPressTimeout = this.tapTimeout + (ViewConfiguration.getLongPressTimeout() - this.tapTimeout) / 2;
    }

    public abstract ListPopup getPopup();

    public abstract boolean isLongPressAllowed();

    public final void cancelPending() {
        if (this.longPressRunnable != null) {
            this.view.removeCallbacks(this.longPressRunnable);
        }

        if (this.interceptRunnable != null) {
            this.view.removeCallbacks(this.interceptRunnable);
        }

    }

    /**
     * Always returns true, so in onTouch the result rests on forwardToPopup alone, and dismissing
     * the popup is only a side effect.
     */
    public boolean hidePopup() {
        ListPopup popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public void onLongPress() {
        this.cancelPending();
        View src = this.view;
        if (src.isEnabled() && !src.isLongClickable()) {
            if (!this.isLongPressAllowed()) {
                return;
            }

            // Keeps ancestors from intercepting the rest of the gesture before forwarding begins.
            src.getParent().requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            // ACTION_CANCEL makes the view drop its own press handling before forwarding
            // starts.
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
            src.onTouchEvent(event);
            event.recycle();
            // From the next event on, onTouch forwards to the popup instead of detecting.
            this.handled = true;
        }

    }

    public final boolean forwardToPopup(MotionEvent srcEvent) {
        View src = this.view;
        ListPopup popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            PopupListView dst = (PopupListView) popup.getListView();
            if (dst == null || !dst.isShown()) {
                return false;
            }

            // The work is done on a copy so the source event keeps its coordinates; the copy is
            // moved into screen space via the source view, then into the list's local space.
            MotionEvent dstEvent = MotionEvent.obtainNoHistory(srcEvent);
            this.offsetToScreen(src, dstEvent);
            this.offsetFromScreen(dst, dstEvent);
            // Passing the pointer id from DOWN lets the list follow the same finger.
            boolean handled = dst.onForwardedEvent(dstEvent, this.pointerId);
            dstEvent.recycle();
            int action = srcEvent.getActionMasked();
            // False on UP or CANCEL, so forwarding ends with the gesture.
            return handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        } else {
            return false;
        }
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        View view = this.view;
        if (!view.isEnabled()) {
            return false;
        } else {
            int action = event.getActionMasked();
            int index;
            switch (action) {
                // DOWN (0) records the pointer, then schedules parent interception after
                // tapTimeout and the long press after longPressTimeout; each runnable is created
                // once and reused.
                case 0:
                    this.pointerId = event.getPointerId(0);
                    if (this.interceptRunnable == null) {
                        this.interceptRunnable = new ParentInterceptRunnable();
                    }

                    view.postDelayed(this.interceptRunnable, (long) this.tapTimeout);
                    if (this.longPressRunnable == null) {
                        this.longPressRunnable = new LongPressRunnable();
                    }

                    view.postDelayed(this.longPressRunnable, (long) this.longPressTimeout);
                    return false;
                // UP (1) and CANCEL (3) drop both pending callbacks without consuming the event.
                case 1:
                case 3:
                    this.cancelPending();
                    return false;
                // On MOVE (2), leaving the view bounds widened by touchSlop cancels the pending
                // long press and blocks parent interception. An index below 0 means the tracked
                // pointer is absent from this event.
                case 2:
                    index = event.findPointerIndex(this.pointerId);
                    if (index >= 0 && !isPointInView(view, event.getX(index), event.getY(index), this.touchSlop)) {
                        this.cancelPending();
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }

                    return false;
                default:
                    return false;
            }
        }
    }

    public final boolean offsetToScreen(View view, MotionEvent event) {
        int[] viewOffset = this.screenOffset;
        view.getLocationOnScreen(viewOffset);
        event.offsetLocation((float) viewOffset[0], (float) viewOffset[1]);
        return true;
    }

    public final boolean offsetFromScreen(View view, MotionEvent event) {
        int[] viewOffset = this.screenOffset;
        view.getLocationOnScreen(viewOffset);
        event.offsetLocation((float) (-viewOffset[0]), (float) (-viewOffset[1]));
        return true;
    }

    /**
     * Takes local coordinates, and slop widens every edge; with width 100 and slop 8, x from -8 up
     * to but not including 108 is inside.
     */
    public static boolean isPointInView(View view, float localX, float localY, float slop) {
        return localX >= -slop && localY >= -slop && localX < (float) (view.getRight() - view.getLeft()) + slop && localY < (float) (view.getBottom() - view.getTop()) + slop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean wasHandled = this.handled;
        boolean handled;
        View down;
        if (this.handled) {
            // Equal to forwardToPopup's result; when forwarding fails the popup is dismissed and
            // handled clears.
            handled = this.forwardToPopup(event) || !this.hidePopup();
        } else {
            // On takeover, a synthetic CANCEL (action 3) makes the view drop its own press state.
            handled = this.handleTouchEvent(event) && this.isLongPressAllowed();
            if (handled) {
                long time = SystemClock.uptimeMillis();
                down = this.view;
                MotionEvent cancel = MotionEvent.obtain(time, time, 3, 0.0F, 0.0F, 0);
                down.onTouchEvent(cancel);
                cancel.recycle();
            }
        }

        this.handled = handled;
        // Including wasHandled means the event that ends forwarding is still consumed.
        return handled || wasHandled;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clears gesture state so a reattached view starts detecting from scratch.
        this.handled = false;
        this.pointerId = -1;
        if (this.interceptRunnable != null) {
            this.view.removeCallbacks(this.interceptRunnable);
        }

    }

    public class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            LongPressTouchListener.this.onLongPress();
        }
    }

    public class ParentInterceptRunnable implements Runnable {
        @Override
        public void run() {
            ViewParent parent = LongPressTouchListener.this.view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }

        }
    }
}
