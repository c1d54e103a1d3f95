package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.views.WidgetTmcBarView;

import java.util.List;

/**
 * Renders the route's traffic bar for the desktop widget into a bitmap, with a WidgetTmcBarView
 * that is never attached to a window: the items run from the start (bottom) to the destination
 * (top), and the part already driven is greyed out.
 */
public class ScreenShotRenderer {
    private static final int BAR_WIDTH_DP = 8;

    private final Context context;
    private final WidgetTmcBarView barView;
    private int defaultHeight;
    private int totalDistance;
    private int remainDistance;

    public ScreenShotRenderer(Context context) {
        this.context = context;
        this.barView = new WidgetTmcBarView(context, null);
    }

    /** Height in pixels of the rendered bar. */
    public void setDefaultHeight(int height) {
        this.defaultHeight = height;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    /** The traffic items of the route and the distance still to drive. */
    public void setLightBarItems(List items, int remainDistance) {
        this.remainDistance = remainDistance;
        this.barView.setItems((List<LightBarItem>) items, totalDistance);
    }

    /** The bar as it stands now; null while there is no height or no total distance. */
    public Bitmap getBitmap() {
        int height = defaultHeight;
        int width = Math.max(1, (int) (BAR_WIDTH_DP * context.getResources().getDisplayMetrics().density));
        if (height <= 0 || totalDistance <= 0) {
            return null;
        }
        int remain = Math.max(0, Math.min(remainDistance, totalDistance));
        barView.setCursorPos(height * (float) remain / totalDistance);
        barView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        barView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        barView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
