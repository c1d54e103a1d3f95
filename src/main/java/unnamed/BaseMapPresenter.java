package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.map.glinterface.MapLabelItem;

/**
 * Presenter of an MVP page shown over the map, in the style where new arguments arrive in
 * onNewNodeFragmentBundle: besides the hooks of {@link BasePresenter} it has those of the map
 * being shown or covered and of taps on the map, a label and the own position. Every hook does
 * nothing unless overridden.
 *
 * @param <V> the page's view
 */
public abstract class BaseMapPresenter<V> extends BasePresenter<V> {

    public BaseMapPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        onNewNodeFragmentBundle(bundle);
    }

    /** The page got new arguments. */
    public void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
    }

    /** The map under the page is shown. */
    public void onMapShown() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /** Another page covers this one, or stops covering it. */
    public void onCoverChanged(boolean covered) {
    }

    /** A tap on the map where no label is. */
    public void onMapClick(GeoPoint point) {
    }

    /** A tap on a label (POI name) of the map. */
    public void onLabelClick(MapLabelItem mapLabelItem) {
    }

    /** A tap on the own position marker. */
    public void onMyLocationClick() {
    }

    /** A long press on the map. */
    public void onMapLongPress(GeoPoint point) {
    }

    /** The screen (or the page's part of it) changed size. */
    public void onScreenSizeChanged(ScreenInfo screenInfo) {
    }

    /** The configuration is about to change (the page is rebuilt after it). */
    public void onConfigurationChanging() {
    }
}
