/*
 * A lane-guidance view built on BaseDriveWayView. showDriveWayView passes the lane arrays to
 * updateDriveWay and makes the view visible only when that update succeeds. The container for the
 * lane row is created on first request and reused after that.
 */
package unnamed;

import android.content.Context;

public class DriveWayView extends BaseDriveWayView {
    public Context context;
    public android.widget.LinearLayout driveWayContainer;

    public DriveWayView(Context context, int w, int h, int type) {
        super(context, w, h, type);
        this.context = context;
        this.viewType = type;
    }

    public boolean showDriveWayView(int[] drivewayIndex, int[] drivewayBackIcon, int[] drivewayExt, int[] drivewayExtNew, boolean[] drivewayType, int drivewayCount, int needHideButton, boolean needScroll) {
        Logger2.log("chz.d", "showDriveWayView");
        // When updateDriveWay reports failure, show is not called and the method returns false.
        if (updateDriveWay(drivewayIndex, drivewayBackIcon, drivewayExt, drivewayExtNew, drivewayType, needScroll)) {
            show();
            return true;
        }
        return false;
    }

    @Override
    public void initView(Context context, int defStyle) {
        setUpLaneRow(context);
    }

    @Override
    public android.widget.LinearLayout getDriveWayContainer() {
        // Built lazily with getContext on the first call; later calls return the same layout.
        if (driveWayContainer == null) {
            driveWayContainer = newDriveWayContainer(getContext());
        }
        return driveWayContainer;
    }
}
