package unnamed;

import android.view.View;

import com.autonavi.auto.common.view.ScaleLineView;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.view.custom.CustomRoadCoditionView;
import com.autonavi.view.custom.CustomVisualmodeView;

/**
 * The views of the main map page's layout that the page works with (looked up in its root view).
 */
public class MainMapViewHolder {
    public View zoomButton;
    public View enlargeButton;
    public View narrowButton;
    public ScaleLineView scaleLineView;
    public View goCarButton;
    public CustomRoadCoditionView roadConditionView;
    public CustomVisualmodeView visualModeView;
    public SkinImageView autoLogo;
    public SkinConstraintLayout rangeLayout;

    /** Whether the view is there and visible. */
    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the visual mode (0 heading up 2D, 1 north up 2D, 2 heading up 3D) on the mode button,
     * turned by the car's heading.
     */
    public void updateVisualMode(int mode, boolean animate, float carAngle) {
        if (visualModeView != null) {
            visualModeView.setState(mode, animate, carAngle);
        }
    }
}
