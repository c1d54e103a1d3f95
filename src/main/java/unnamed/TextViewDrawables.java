/*
 * Applies day or night compound drawables to a TextView from a SlotSet with left, top, right and
 * bottom Coordinate slots. loadDrawable uses a Coordinate's x position as the day resource id and
 * its y position as the night id, then sizes the drawable to its minimum size. setDrawables must
 * be called first; until then applyDrawables returns without changing the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewDrawables {
    public SlotSet drawables;

    public void applyDrawables(TextView textView, boolean isnightMode) {
        if (drawables == null) {
            return;
        }

        // Existing drawables are left alone only when all four slots are null. If any slot is set,
        // all four are replaced, and empty slots become null, which clears them.
        if (drawables.getLeftDrawable() != null || drawables.getTopDrawable() != null
                || drawables.getRightDrawable() != null || drawables.getBottomDrawable() != null) {
            textView.setCompoundDrawables(loadDrawable(textView.getContext(), drawables.getLeftDrawable(), isnightMode),
                    loadDrawable(textView.getContext(), drawables.getTopDrawable(), isnightMode),
                    loadDrawable(textView.getContext(), drawables.getRightDrawable(), isnightMode),
                    loadDrawable(textView.getContext(), drawables.getBottomDrawable(), isnightMode));
        }
    }

    public final Drawable loadDrawable(Context context, Coordinate coordinate, boolean isnightMode) {
        Drawable drawable = null;
        // x must be positive even in night mode. For example, x 0 and y 5 gives null at night
        // because y is never reached, and x 5 with y 0 gives null at night.
        if (coordinate != null && coordinate.getXPosition() > 0) {
            int drawableId = coordinate.getXPosition();
            if (isnightMode) {
                drawableId = coordinate.getYPosition();
            }
            if (drawableId > 0) {
                drawable = context.getResources().getDrawable(drawableId);
                if (drawable != null) {
                    // setCompoundDrawables draws with the bounds already on each drawable, so
                    // without setBounds the image would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
            }
        }
        return drawable;
    }

    /**
     * Stores the SlotSet reference; passing null makes applyDrawables do nothing.
     */
    public void setDrawables(Context context, SlotSet drawables) {
        this.drawables = drawables;
    }
}
