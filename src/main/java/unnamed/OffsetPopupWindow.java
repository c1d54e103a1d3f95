/*
 * Popup window that applies styled overlap-anchor and background attributes at construction. With
 * ANCHOR_ADJUST_ENABLED false, overlap is handed to PopupWindowHelper and y offsets pass through
 * unchanged. When the flag is set true, overlap is stored locally, and each show or update
 * subtracts the anchor's height from yOff.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class OffsetPopupWindow extends PopupWindow {
    public static final boolean ANCHOR_ADJUST_ENABLED = false;
    public boolean overlapAnchor;

    public OffsetPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyStyle(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Overlap is set only when the attribute is present, while the background is always taken from
     * the style; the attributes are recycled after use.
     */
    public final void applyStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        StyledAttributes a = StyledAttributes.obtainStyledAttributes(context, attrs, ResourceIds3.popupWindow, defStyleAttr, defStyleRes);

        if (a.hasValue(ResourceIds3.popupWindowOverlapAnchor)) {
            setOverlapAnchor(a.getBoolean(ResourceIds3.popupWindowOverlapAnchor, false));
        }

        setBackgroundDrawable(a.getDrawable(ResourceIds3.popupWindowBackground));

        a.recycle();
    }

    public final void setOverlapAnchor(boolean overlap) {

        if (ANCHOR_ADJUST_ENABLED) {
            this.overlapAnchor = overlap;
        } else {
            PopupWindowHelper.setOverlapAnchor(this, overlap);
        }
    }
    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // With local overlap on, yOff 0 and a 48-pixel anchor give -48, which lifts the drop-down
        // by the anchor's height so its top lines up with the anchor's top.
        int adjustedYOff = ANCHOR_ADJUST_ENABLED && this.overlapAnchor
                ? yOff - anchor.getHeight()
                : yOff;
        super.showAsDropDown(anchor, xOff, adjustedYOff);
    }
    @Override
    public void update(View anchor, int xOff, int yOff, int width, int height) {
        super.update(anchor, xOff, ANCHOR_ADJUST_ENABLED && this.overlapAnchor ? yOff - anchor.getHeight() : yOff, width, height);
    }
    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, ANCHOR_ADJUST_ENABLED && this.overlapAnchor ? yOff - anchor.getHeight() : yOff, gravity);
    }
}
