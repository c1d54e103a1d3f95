package unnamed;

import com.autonavi.auto.common.view.ScaleLineView;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.Locale;

/**
 * The scale bar of the main map: the bar's length on the screen and the distance it stands for
 * (metres per pixel times the length), written as metres or kilometres.
 */
public class ScaleLinePresenter extends BaseMapComponent implements ScaleLineComponent, ScaleLineView.TextProvider {

    public final ScaleLineConfig config;
    public ScaleLineView scaleLineView;

    public ScaleLinePresenter(MapViewContract<?> mapView, AutoNodeFragment nodeFragment, ScaleLineConfig config) {
        super(mapView, nodeFragment);
        this.config = config;
    }

    @Override
    public int getType() {
        return TYPE_SCALE_LINE;
    }

    @Override
    public void initView() {
        MainMapViewHolder holder = mapView.getViewHolder();
        this.scaleLineView = holder != null ? holder.scaleLineView : null;
        if (scaleLineView != null) {
            scaleLineView.alignRight = config.alignRight;
            scaleLineView.callback = this;
        }
    }

    @Override
    public boolean isReady() {
        return scaleLineView != null && scaleLineView.scale > 0 && scaleLineView.pixelLength > 0;
    }

    /** The distance the bar stands for: "50m", "500m", "2km", "1.5km". */
    @Override
    public String getText() {
        if (!isReady()) {
            return "";
        }
        return formatDistance(scaleLineView.scale * scaleLineView.pixelLength);
    }

    static String formatDistance(float meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        float km = meters / 1000f;
        if (km == Math.round(km)) {
            return Math.round(km) + "km";
        }
        return String.format(Locale.US, "%.1fkm", km);
    }

    @Override
    public void release() {
        if (scaleLineView != null) {
            scaleLineView.callback = null;
        }
    }
}
