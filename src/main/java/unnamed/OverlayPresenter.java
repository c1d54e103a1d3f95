package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The overlays of the main map: while the main map is shown, its map shows the favorites layer
 * as the configuration has it; when it is hidden the layer goes.
 */
public class OverlayPresenter extends BaseMapComponent implements OverlayComponent {

    public final OverlayConfig config;

    public OverlayPresenter(MapViewContract<?> mapView, AutoNodeFragment nodeFragment, OverlayConfig config) {
        super(mapView, nodeFragment);
        this.config = config;
    }

    @Override
    public int getType() {
        return TYPE_OVERLAY;
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshOverlays();
    }

    @Override
    public void onHide() {
        super.onHide();
        MapController control = getMapController();
        if (control != null) {
            control.setFavoriteLayerVisible(false);
        }
    }

    @Override
    public void refreshOverlays() {
        MapController control = getMapController();
        if (control != null) {
            control.setFavoriteLayerVisible(shown && config.showFavorites);
        }
    }

    private MapController getMapController() {
        return mapView instanceof BaseMapFragment ? ((BaseMapFragment<?>) mapView).mapControl : null;
    }
}
