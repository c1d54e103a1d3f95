package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list of a popup that takes the touch events forwarded from the view that opened it
 * (LongPressTouchListener): the finger drags over the rows, the row under it shows pressed, and
 * lifting the finger on a row clicks it.
 */
public class PopupListView extends ListView {
    public View pressedView;

    public PopupListView(Context context) {
        super(context);
    }

    public PopupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true while the forwarded gesture is on a row (also when it is lifted there, after the
     * click); false when it is cancelled, lifted off the rows or the pointer is lost.
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        boolean handled = true;
        boolean clearPressed = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                handled = false;
                break;
            case MotionEvent.ACTION_UP:
                handled = false;
                // fall through
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    handled = false;
                    break;
                }
                int x = (int) event.getX(pointerIndex);
                int y = (int) event.getY(pointerIndex);
                int position = pointToPosition(x, y);
                if (position == INVALID_POSITION) {
                    clearPressed = true;
                    break;
                }
                View child = getChildAt(position - getFirstVisiblePosition());
                setPressedRow(child, position);
                handled = true;
                if (action == MotionEvent.ACTION_UP) {
                    performItemClick(child, position, getItemIdAtPosition(position));
                }
                break;
            }
            default:
                break;
        }
        if (!handled || clearPressed) {
            clearPressedRow();
        }
        return handled;
    }

    public void setPressedRow(View child, int position) {
        if (pressedView != null && pressedView != child) {
            pressedView.setPressed(false);
        }
        pressedView = child;
        if (child != null) {
            child.setPressed(true);
        }
        setSelection(position);
    }

    public void clearPressedRow() {
        if (pressedView != null) {
            pressedView.setPressed(false);
            pressedView = null;
        }
        setPressed(false);
    }
}
