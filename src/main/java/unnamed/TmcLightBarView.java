package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.gbl.common.path.drive.model.LightBarItem;

import java.util.List;

/**
 * The traffic light bar of the guidance page: a vertical bar (the layout it is given) of the
 * route still ahead, one coloured piece per bar item, as long as its share of the route; the
 * driven part of the route fills the bottom in the passed colour. Colours are those of the
 * horizontal bar (TmcHorizontalBarView), by day or by night.
 */
public class TmcLightBarView {
    public boolean hasData;
    private LinearLayout barLayout;
    private ImageView carView;
    private int screenHeight;
    private int totalDistance;
    private boolean nightMode;
    private List<LightBarItem> items;
    private int restDistance;

    public void init(LinearLayout barLayout, ImageView carView, int screenHeight) {
        this.barLayout = barLayout;
        this.carView = carView;
        this.screenHeight = screenHeight;
        if (barLayout != null) {
            barLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public void setNightMode(boolean nightMode) {
        if (this.nightMode != nightMode) {
            this.nightMode = nightMode;
            if (hasData) {
                draw();
            }
        }
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    /** The items ahead of the car (nearest first) and the distance still to drive. */
    public void update(List<LightBarItem> items, int restDistance) {
        this.items = items;
        this.restDistance = restDistance;
        this.hasData = items != null && !items.isEmpty();
        draw();
    }

    private void draw() {
        if (barLayout == null) {
            return;
        }
        barLayout.removeAllViews();
        if (items == null || items.isEmpty() || totalDistance <= 0) {
            return;
        }
        // Top of the bar is the destination: the farthest item comes first.
        for (int i = items.size() - 1; i >= 0; i--) {
            LightBarItem item = items.get(i);
            if (item != null && item.length > 0) {
                addPiece(item.length, colorOf(item.status));
            }
        }
        int passed = totalDistance - restDistance;
        if (passed > 0) {
            addPiece(passed, nightMode ? TmcHorizontalBarView.PASSED_COLOR_NIGHT : TmcHorizontalBarView.PASSED_COLOR_DAY);
        }
        if (carView != null) {
            carView.bringToFront();
        }
    }

    private void addPiece(int length, int color) {
        View piece = new View(barLayout.getContext());
        piece.setBackgroundColor(color);
        barLayout.addView(piece, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, length));
    }

    private int colorOf(int status) {
        switch (status) {
            case 1:
                return nightMode ? TmcHorizontalBarView.STATUS1_COLOR_NIGHT : TmcHorizontalBarView.STATUS1_COLOR_DAY;
            case 2:
                return nightMode ? TmcHorizontalBarView.STATUS2_COLOR_NIGHT : TmcHorizontalBarView.STATUS2_COLOR_DAY;
            case 3:
                return nightMode ? TmcHorizontalBarView.STATUS3_COLOR_NIGHT : TmcHorizontalBarView.STATUS3_COLOR_DAY;
            case 4:
                return nightMode ? TmcHorizontalBarView.STATUS4_COLOR_NIGHT : TmcHorizontalBarView.STATUS4_COLOR_DAY;
            case 5:
                return nightMode ? TmcHorizontalBarView.STATUS5_COLOR_NIGHT : TmcHorizontalBarView.STATUS5_COLOR_DAY;
            case 10:
                return nightMode ? TmcHorizontalBarView.PASSED_COLOR_NIGHT : TmcHorizontalBarView.PASSED_COLOR_DAY;
            default:
                return nightMode ? TmcHorizontalBarView.NO_DATA_COLOR_NIGHT : TmcHorizontalBarView.NO_DATA_COLOR_DAY;
        }
    }
}
