package com.autonavi.minimap.map.overlayholder;

import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.LinerOverlay;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The overlays of one map page: each overlay made through the tools is put on the map view's
 * overlay bundle and kept here, so that save hides them, restore shows them as they were and
 * clearAndRemove takes them off the map.
 */
public class OverlayHolderImpl implements OverlayHolder {
    private final GLMapView mapView;
    private final List<BaseMapOverlay<?, ?>> overlays = new ArrayList<BaseMapOverlay<?, ?>>();
    /** The visibility of each overlay when save ran. */
    private final Map<BaseMapOverlay<?, ?>, Boolean> savedVisibility = new HashMap<BaseMapOverlay<?, ?>, Boolean>();

    private final OverlayTool<BasePointOverlay> pointTool = new OverlayTool<BasePointOverlay>() {
        @Override
        public BasePointOverlay create() {
            return add(new BasePointOverlay(mapView != null ? mapView.getContext() : null, mapView, null));
        }
    };

    private final OverlayTool<LinerOverlay> lineTool = new OverlayTool<LinerOverlay>() {
        @Override
        public LinerOverlay create() {
            return add(new LinerOverlay(mapView != null ? mapView.getContext() : null, mapView));
        }
    };

    public OverlayHolderImpl(GLMapView mapView) {
        this.mapView = mapView;
    }

    private synchronized <T extends BaseMapOverlay<?, ?>> T add(T overlay) {
        overlays.add(overlay);
        if (mapView != null) {
            mapView.getOverlayBundle().addOverlay(overlay);
        }
        return overlay;
    }

    @Override
    public OverlayTool<BasePointOverlay> getPointTool() {
        return pointTool;
    }

    @Override
    public OverlayTool<LinerOverlay> getLineTool() {
        return lineTool;
    }

    @Override
    public synchronized void save() {
        savedVisibility.clear();
        for (BaseMapOverlay<?, ?> overlay : overlays) {
            savedVisibility.put(overlay, overlay.isVisible());
            overlay.setVisible(false);
        }
    }

    @Override
    public synchronized void restore() {
        for (BaseMapOverlay<?, ?> overlay : overlays) {
            Boolean visible = savedVisibility.get(overlay);
            if (visible != null) {
                overlay.setVisible(visible);
            }
        }
        savedVisibility.clear();
    }

    @Override
    public synchronized void clearAndRemove() {
        for (BaseMapOverlay<?, ?> overlay : overlays) {
            overlay.clear();
            if (mapView != null) {
                mapView.getOverlayBundle().removeOverlay(overlay);
            }
        }
        overlays.clear();
        savedVisibility.clear();
    }
}
