package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gbl.guide.model.NaviFacility;

import java.util.List;

/**
 * Shows the next service areas and toll gates on the route in the HUD: one row per facility, its
 * name and its distance, at most MAX_ROWS rows; the area is hidden when there is none.
 */
public class RestInfoHelper {
    public static final int MAX_ROWS = 2;

    private final LinearLayout layout;

    public RestInfoHelper(LinearLayout layout) {
        this.layout = layout;
    }

    public void setFacilities(List<NaviFacility> facilities) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (facilities == null || facilities.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        int rows = Math.min(MAX_ROWS, facilities.size());
        for (int i = 0; i < rows; i++) {
            NaviFacility facility = facilities.get(i);
            if (facility == null) {
                continue;
            }
            TextView row = new TextView(layout.getContext());
            String name = facility.name != null ? facility.name : "";
            row.setText(name + " " + DistanceCalculator.formatDistance(facility.remainDist));
            layout.addView(row);
        }
        layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
