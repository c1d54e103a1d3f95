package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The lane row drawn off screen for the desktop widget (AutoWidgetManager, AutoWidgetUtils): its
 * drawing cache becomes the widget's lane bitmap. Lanes are made smaller when the row would not
 * fit the given size.
 */
public class DriveWaySubView extends BaseDriveWayView {
    public LinearLayout driveWayContainer;

    public DriveWaySubView(Context context, int arrowWidth, int arrowHeight) {
        super(context, arrowWidth, arrowHeight, 0);
    }

    @Override
    public void initView(Context context, int defStyle) {
        setUpLaneRow(context);
    }

    @Override
    public LinearLayout getDriveWayContainer() {
        if (driveWayContainer == null) {
            driveWayContainer = newDriveWayContainer(getContext());
        }
        return driveWayContainer;
    }

    /**
     * Draws the lanes (types, directions, extension types, recommended lanes) into a row of at most
     * maxWidth x maxHeight pixels; false when there is nothing to draw.
     */
    public boolean updateDriveWays(int[] backLane, int[] frontLane, int[] extFlags, boolean[] recommend,
                                   int maxWidth, int maxHeight, boolean isNaving) {
        if (backLane == null || frontLane == null || backLane.length == 0) {
            return false;
        }
        if (arrowWidth * backLane.length > maxWidth) {
            arrowWidth = maxWidth / backLane.length;
        }
        if (arrowHeight > maxHeight) {
            arrowHeight = maxHeight;
        }
        arrowParams.width = arrowWidth;
        arrowParams.height = arrowHeight;
        return addRoadImages(backLane, frontLane, null, extFlags, recommend, isNaving);
    }
}
