package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.common.view.DriveWayLinear;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.navi.nightmode.widget.NightModeTextView;
import com.autonavi.navi.tools.AutoNaviEngine;

/**
 * Shows the guidance signs of the road on the main map page: the lanes (driveWayView) and the
 * name of the road the car is on (routeNameView). The page hands {@link #naviHandler} to the
 * guidance engine (AutoNaviEngine.setNaviHandler) while it is in front; nothing is drawn while
 * {@link #enabled} is false.
 */
public class RoadSignManager {
    final AutoMapContainer mapContainer;
    final Context context;
    final LayoutInflater inflater;
    public boolean enabled = false;
    public DriveWayLinear driveWayView;
    public NightModeTextView routeNameView;

    public final Handler naviHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!enabled) {
                return;
            }
            switch (msg.what) {
                case AutoNaviEngine.MSG_NAVI_INFO:
                    showRoadName(AutoNaviEngine.getInstance().getRouteName());
                    break;
                case AutoNaviEngine.MSG_SHOW_LANE:
                    if (driveWayView != null && driveWayView.updateDriveWay(msg.getData())) {
                        driveWayView.setVisibility(View.VISIBLE);
                    }
                    break;
                case AutoNaviEngine.MSG_HIDE_LANE:
                    if (driveWayView != null) {
                        driveWayView.hideDriveWay();
                        driveWayView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public RoadSignManager(AutoMapContainer mapContainer, Context context, LayoutInflater inflater) {
        this.mapContainer = mapContainer;
        this.context = context;
        this.inflater = inflater;
    }

    /** Puts the road name into the route name view (an empty name leaves the old one). */
    void showRoadName(String name) {
        if (routeNameView != null && !TextUtils.isEmpty(name)) {
            routeNameView.setText(name);
        }
    }
}
