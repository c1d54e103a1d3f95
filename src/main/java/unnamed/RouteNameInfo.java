package unnamed;

import android.widget.TextView;

/**
 * The road-name label of the guidance page that shows the name of the road the car is on.
 */
public class RouteNameInfo {
    /** The text view of the label; null until the label has been laid out. */
    public TextView roadNameView;

    public RouteNameInfo() {
    }

    public RouteNameInfo(TextView roadNameView) {
        this.roadNameView = roadNameView;
    }
}
