package unnamed;

import android.view.View;

import com.autonavi.auto.drive.navi.view.IDriveNaviHudView;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.ManeuverConfig;
import com.autonavi.gbl.guide.model.NaviCamera;
import com.autonavi.gbl.guide.model.NaviFacility;
import com.autonavi.gbl.guide.model.NaviInfo;

import java.util.List;

/**
 * The second display of a car that has none: nothing is shown, and the arrival is reported at
 * once, so the guidance ends without waiting for a display.
 */
public class EmptySecondScreenController implements SecondScreenController {

    @Override
    public void init() {
    }

    @Override
    public void attachView(View root) {
    }

    @Override
    public void release() {
    }

    @Override
    public IDriveNaviHudView getView() {
        return null;
    }

    @Override
    public void setState(int state) {
    }

    @Override
    public void setGpsValid(boolean valid) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setOnArriveListener(OnArriveListener listener) {
        if (listener != null) {
            listener.onArrive();
        }
    }

    @Override
    public void updateNaviInfo(VariantPath path, NaviInfo info, String endFloor) {
    }

    @Override
    public void updateManeuver(int segmentIndex, int maneuverId) {
    }

    @Override
    public boolean isOwnManeuverConfig(ManeuverConfig config) {
        return false;
    }

    @Override
    public void showManeuverIcon(byte[] data) {
    }

    @Override
    public void updateSapa(List<NaviFacility> facilities) {
    }

    @Override
    public void showLaneInfo(int[] backLane, int[] frontLane) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void showCameras(List<NaviCamera> cameras) {
    }

    @Override
    public void updateCarDirection(int direction) {
    }
}
