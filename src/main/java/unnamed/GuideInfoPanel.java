package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviInfoData;

/**
 * The guide information panel of the guidance page (next manoeuvre, distance, road). It redraws
 * on {@link #refresh()} and on {@link #update(int)}, which also records why it was updated; the
 * guide engine's navigation info comes in through {@link #show(NaviInfo)}.
 */
public class GuideInfoPanel extends FrameLayout {
    private static final String TAG = "[drive]GuideInfoPanel";
    private int lastUpdateReason;
    private final TextView guideText;

    public GuideInfoPanel(Context context) {
        this(context, null);
    }

    public GuideInfoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        guideText = new TextView(context);
        guideText.setTextColor(Color.WHITE);
        guideText.setTextSize(20);
        addView(guideText);
    }

    /**
     * Shows the next manoeuvre with the distance to it and the road it leads to, then the
     * distance and time left to the destination.
     */
    public void show(NaviInfo info) {
        if (info == null || info.NaviInfoData == null || info.NaviInfoFlag >= info.NaviInfoData.length) {
            return;
        }
        NaviInfoData next = info.NaviInfoData[info.NaviInfoFlag];
        String road = next.nextRouteName != null ? next.nextRouteName : "";
        guideText.setText(DistanceCalculator.formatDistance(next.segmentRemainDist) + " "
                + RouteActionHelper.getActionText(next.maneuverID) + " " + road + "\n"
                + DistanceCalculator.formatDistance(info.routeRemainDist) + " · "
                + DistanceCalculator.formatTime(info.routeRemainTime));
        refresh();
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
