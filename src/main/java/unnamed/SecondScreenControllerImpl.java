package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.view.DriveNaviHudView;
import com.autonavi.auto.drive.navi.view.IDriveNaviHudView;
import com.autonavi.common.utils.ResUtil;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.ManeuverConfig;
import com.autonavi.gbl.guide.model.NaviCamera;
import com.autonavi.gbl.guide.model.NaviFacility;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviInfoData;

import java.util.List;

/**
 * The second display as a head-up view (DriveNaviHudView) laid over the guidance page: it shows
 * the state the guidance sets, the next turn, the remaining distance and time, lanes, cameras and
 * service areas. On arrival the view shows the destination state; the guidance is told of the
 * arrival when the user closes the view (or at once when it is not showing).
 */
public class SecondScreenControllerImpl implements SecondScreenController {
    private DriveNaviHudView hudView;
    private OnArriveListener arriveListener;
    private int segmentIndex = -1;
    private int maneuverId = -1;

    @Override
    public void init() {
        segmentIndex = -1;
        maneuverId = -1;
        arriveListener = null;
    }

    @Override
    public void attachView(View root) {
        if (hudView != null || !(root instanceof ViewGroup)) {
            return;
        }
        hudView = new DriveNaviHudView(root.getContext());
        hudView.setVisibility(View.INVISIBLE);
        ((ViewGroup) root).addView(hudView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void release() {
        if (hudView != null) {
            hudView.releaseTurnArrow();
            if (hudView.getParent() instanceof ViewGroup) {
                ((ViewGroup) hudView.getParent()).removeView(hudView);
            }
            hudView = null;
        }
        arriveListener = null;
    }

    @Override
    public IDriveNaviHudView getView() {
        return hudView;
    }

    @Override
    public void setState(int state) {
        if (hudView != null) {
            hudView.setViewState(state);
        }
    }

    /** A lost signal shows the lost-GPS state; a found one goes back to the guide information. */
    @Override
    public void setGpsValid(boolean valid) {
        if (hudView == null) {
            return;
        }
        if (!valid) {
            hudView.setViewState(IDriveNaviHudView.ViewStatus.MAIN_LOSS_GPS);
        } else if (hudView.viewState == IDriveNaviHudView.ViewStatus.MAIN_LOSS_GPS) {
            hudView.setViewState(IDriveNaviHudView.ViewStatus.MAIN_NAVI_INFO);
        }
    }

    @Override
    public void show() {
        if (hudView != null) {
            hudView.showHud();
        }
    }

    @Override
    public void hide() {
        if (hudView != null) {
            hudView.hideHud();
        }
        OnArriveListener listener = arriveListener;
        if (listener != null) {
            arriveListener = null;
            listener.onArrive();
        }
    }

    @Override
    public boolean isShowing() {
        return hudView != null && hudView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onBackPressed() {
        if (isShowing()) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void setOnArriveListener(OnArriveListener listener) {
        if (listener == null) {
            arriveListener = null;
            return;
        }
        if (!isShowing()) {
            listener.onArrive();
            return;
        }
        arriveListener = listener;
        hudView.setViewState(IDriveNaviHudView.ViewStatus.MAIN_DESTINATION);
    }

    @Override
    public void updateNaviInfo(VariantPath path, NaviInfo info, String endFloor) {
        if (hudView == null || info == null) {
            return;
        }
        hudView.setRemainDistanceTime(info.routeRemainDist, info.routeRemainTime);
        if (info.NaviInfoData != null && info.NaviInfoFlag >= 0 && info.NaviInfoFlag < info.NaviInfoData.length) {
            NaviInfoData data = info.NaviInfoData[info.NaviInfoFlag];
            if (data != null && hudView.viewState == IDriveNaviHudView.ViewStatus.MAIN_NAVI_INFO) {
                hudView.setNextTurn(data.segmentRemainDist, data.nextRouteName);
            }
        }
    }

    @Override
    public void updateManeuver(int segmentIndex, int maneuverId) {
        this.segmentIndex = segmentIndex;
        this.maneuverId = maneuverId;
    }

    @Override
    public boolean isOwnManeuverConfig(ManeuverConfig config) {
        ManeuverIconConfig iconConfig = ManeuverIconConfig.getInstance();
        return config != null && config.width == iconConfig.size && config.height == iconConfig.size
                && config.roadColor == iconConfig.roadColor && config.maneuverId == maneuverId
                && config.segmentIdx == segmentIndex;
    }

    @Override
    public void showManeuverIcon(byte[] data) {
        if (hudView == null || hudView.turnIconController == null || data == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            hudView.turnIconController.setImageBitmap(bitmap);
        }
    }

    @Override
    public void updateSapa(List<NaviFacility> facilities) {
        if (hudView != null) {
            hudView.setFacilities(facilities);
        }
    }

    @Override
    public void showLaneInfo(int[] backLane, int[] frontLane) {
        if (hudView != null) {
            hudView.setDrivewayData(backLane, frontLane);
        }
    }

    @Override
    public void hideLaneInfo() {
        if (hudView != null) {
            hudView.hideDriveway();
        }
    }

    @Override
    public void showCameras(List<NaviCamera> cameras) {
        if (hudView != null && hudView.roadCameraHelper != null) {
            hudView.roadCameraHelper.setVisible(cameras != null && !cameras.isEmpty());
        }
    }

    /** The heading in degrees (0 north, clockwise) shown as one of eight compass directions. */
    @Override
    public void updateCarDirection(int direction) {
        if (hudView == null) {
            return;
        }
        String[] names = ResUtil.getResources().getStringArray(R.array.hud_compass_directions);
        int index = (int) Math.round(((direction % 360 + 360) % 360) / 45.0) % 8;
        hudView.setDirectionText(names[index]);
    }
}
