package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The road camera area of the HUD: the layout the camera icons show in.
 */
public class RoadCameraHelper {
    public final LinearLayout layout;

    public RoadCameraHelper(LinearLayout layout) {
        this.layout = layout;
    }

    /** Shows or hides the camera area. */
    public void setVisible(boolean visible) {
        if (layout != null) {
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
