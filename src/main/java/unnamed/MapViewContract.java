package unnamed;

import android.view.View;

/**
 * What the presenter and the components of a map page ask of its view: the components it makes,
 * the modes of the page (a mode is shown only when every component of another type allows it), the
 * "no location" notice and the touch state of the map.
 *
 * @param <P> the presenter
 */
public interface MapViewContract<P> extends BaseView<P> {

    /** The root view of the page. */
    View getContentView();

    /** The page's map (null until the page's view is created). */
    MapController getMapManager();

    MainMapViewHolder getViewHolder();

    MoreComponent createMoreComponent(MoreConfig config);

    ScaleLineComponent createScaleLineComponent(ScaleLineConfig config);

    StatusBarComponent createStatusBarComponent(StatusBarConfig config);

    CardComponent createCardComponent();

    OverlayComponent createOverlayComponent(OverlayConfig config);

    MenuLayout.Controller getMenuLayout();

    /** The user touched the map. */
    void markTouched();

    boolean isTouched();

    void setNoLocationVisible(boolean visible);

    void setNoLocationText(String text);

    /** Whether the mode may be shown beside the components of the page. */
    boolean allowMode(int mode);

    /** The mode is now shown: every component of another type is told. */
    void applyMode(int mode);

    /** The mode is now hidden: every component of another type is told. */
    void notifyModeChanged(int mode);

    boolean isGoButtonVisible();

    /** Whether the page takes no keys now. */
    boolean isKeyBlocked();

    boolean isMapStarted();
}
