package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.autonavi.core.utils.Logger;

/**
 * The guide information panel of the guidance page (next manoeuvre, distance, road). It redraws
 * on {@link #refresh()} and on {@link #update(int)}, which also records why it was updated.
 */
public class GuideInfoPanel extends FrameLayout {
    private static final String TAG = "[drive]GuideInfoPanel";
    private int lastUpdateReason;

    public GuideInfoPanel(Context context) {
        super(context);
    }

    public GuideInfoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the panel with what it shows now. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** Updates the panel for {@code reason} (e.g. 26: a card above it was closed). */
    public void update(int reason) {
        Logger.logDebug(TAG, "update reason:{?}", reason);
        this.lastUpdateReason = reason;
        refresh();
    }

    public int getLastUpdateReason() {
        return lastUpdateReason;
    }
}
