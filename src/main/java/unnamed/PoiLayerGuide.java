package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.R;
import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The one-time hint over the map that a point on the map can be tapped for its details. A
 * message 1 (obj: the GeoPoint tapped) on {@link #handler} shows it in the map view's parent, if
 * the hint was not shown before; the hint goes when it is tapped. Once shown, the preference
 * isShowPoiLayGuide is stored as false, so it does not show again.
 */
public class PoiLayerGuide {

    public static final int MSG_SHOW_GUIDE = 1;

    public final GLMapView mapView;
    public final Context context;
    /** The view the hint is shown in (the map view's parent); set when the hint shows. */
    public ViewGroup container;
    /** The hint while it shows; null otherwise. */
    public View guideView;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_GUIDE) {
                showGuide(msg.obj instanceof GeoPoint ? (GeoPoint) msg.obj : null);
            }
        }
    };

    public PoiLayerGuide(GLMapView mapView, Context context) {
        this.mapView = mapView;
        this.context = context;
    }

    /**
     * Shows the hint unless it shows already, was shown before, or the map view is not in a
     * layout.
     */
    public void showGuide(GeoPoint point) {
        if (guideView != null || mapView == null) {
            return;
        }
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        if (!preference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isShowPoiLayGuide, true)) {
            return;
        }
        ViewParent parent = mapView.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        container = (ViewGroup) parent;
        TextView hint = new TextView(context);
        hint.setText(R.string.poi_layer_guide_text);
        hint.setGravity(Gravity.CENTER);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGuide();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        guideView = hint;
        container.addView(hint, params);
        preference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isShowPoiLayGuide, false);
    }

    /** Takes the hint away if it shows. */
    public void dismissGuide() {
        if (guideView != null && container != null) {
            container.removeView(guideView);
        }
        guideView = null;
    }
}
