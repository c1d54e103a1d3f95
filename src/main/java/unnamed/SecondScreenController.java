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
 * The guidance shown on a second display (the head-up view): the guidance page hands it its
 * state (IDriveNaviHudView.ViewStatus), the turn, lane, camera and service-area information. The
 * adapter decides whether the car has one (SecondScreenControllerImpl) or not
 * (EmptySecondScreenController).
 */
public interface SecondScreenController {

    /** Told when the arrival has been shown and the guidance may end. */
    interface OnArriveListener {
        void onArrive();
    }

    void init();

    void attachView(View root);

    void release();

    IDriveNaviHudView getView();

    void setState(int state);

    void setGpsValid(boolean valid);

    void show();

    void hide();

    boolean isShowing();

    /** True when the back key was used by the second display. */
    boolean onBackPressed();

    void setOnArriveListener(OnArriveListener listener);

    void updateNaviInfo(VariantPath path, NaviInfo info, String endFloor);

    void updateManeuver(int segmentIndex, int maneuverId);

    /** Whether a maneuver icon was asked for by this display (by its size and colours). */
    boolean isOwnManeuverConfig(ManeuverConfig config);

    void showManeuverIcon(byte[] data);

    void updateSapa(List<NaviFacility> facilities);

    void showLaneInfo(int[] backLane, int[] frontLane);

    void hideLaneInfo();

    void showCameras(List<NaviCamera> cameras);

    void updateCarDirection(int direction);
}
