package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Base of the components of a map page: it knows the page's view (to ask for and announce modes)
 * and the page, and keeps whether the component is shown. By default a component lets every other
 * mode be shown beside it.
 */
public abstract class BaseMapComponent implements MapComponent {
    /** The types (modes) of the main map's components. */
    public static final int TYPE_CARD = 0;
    public static final int TYPE_STATUS_BAR = 1;
    public static final int TYPE_MORE = 2;
    public static final int TYPE_GO_BUTTON = 3;
    public static final int TYPE_SCALE_LINE = 4;
    public static final int TYPE_OVERLAY = 5;
    public static final int TYPE_HOME = 6;
    public static final int TYPE_BOTTOM_BAR = 7;
    public static final int TYPE_EXTEND = 8;

    public final MapViewContract<?> mapView;
    public final AutoNodeFragment nodeFragment;
    protected boolean shown;

    protected BaseMapComponent(MapViewContract<?> mapView, AutoNodeFragment nodeFragment) {
        this.mapView = mapView;
        this.nodeFragment = nodeFragment;
    }

    @Override
    public boolean canCoexist(int mode) {
        return true;
    }

    @Override
    public void onShow() {
        shown = true;
    }

    @Override
    public void onHide() {
        shown = false;
    }

    public boolean isShowing() {
        return shown;
    }

    @Override
    public void onOtherShow(int mode) {
    }

    @Override
    public void onOtherHide(int mode) {
    }

    @Override
    public void onTouchTimeout() {
    }

    @Override
    public void onCardDataChanged(CardData cardData) {
    }

    @Override
    public void release() {
    }

    /** The page got a new bundle (an outside request). */
    public void onNewBundle(NodeFragmentBundle bundle) {
    }

    /** The colour of the notch area while the component is shown; Integer.MAX_VALUE for none. */
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
