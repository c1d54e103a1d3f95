package unnamed;

import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

/**
 * Moves the map camera so that an area (a route's bound, some places and the car) fits into the
 * free part of the map view, less the padding.
 */
public class MapCameraController {
    /** Wait before the camera moves, in milliseconds. */
    public long delay;
    public GLMapView mapView;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int viewWidth;
    private int viewHeight;

    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    /** Size of the free part of the map in pixels; 0 uses the whole map view. */
    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /** Centres the map on the bound (map coordinates of level 20) at the largest level it fits in. */
    public void showBound(final Rect bound) {
        final GLMapView view = mapView;
        if (view == null || bound == null) {
            return;
        }
        Runnable move = new Runnable() {
            @Override
            public void run() {
                view.setMapCenter(bound.centerX(), bound.centerY());
                float level = levelFor(view, bound.width(), bound.height());
                if (level > 0) {
                    view.setMapLevel(level);
                }
            }
        };
        if (delay > 0) {
            view.postDelayed(move, delay);
        } else {
            move.run();
        }
    }

    /** Shows the places and the car together. */
    public void showPoisAndCar(GLMapView view, List<POI> pois, GeoPoint car) {
        this.mapView = view;
        Rect bound = null;
        if (pois != null) {
            for (POI poi : pois) {
                if (poi != null && poi.getPoint() != null) {
                    bound = union(bound, poi.getPoint());
                }
            }
        }
        if (car != null) {
            bound = union(bound, car);
        }
        showBound(bound);
    }

    private static Rect union(Rect bound, GeoPoint point) {
        if (bound == null) {
            return new Rect(point.x, point.y, point.x, point.y);
        }
        bound.union(point.x, point.y);
        return bound;
    }

    /** 0 when the bound is a single point: the level then stays. */
    private float levelFor(GLMapView view, int boundWidth, int boundHeight) {
        int width = (viewWidth > 0 ? viewWidth : view.getWidth()) - paddingLeft - paddingRight;
        int height = (viewHeight > 0 ? viewHeight : view.getHeight()) - paddingTop - paddingBottom;
        if (width <= 0 || height <= 0 || (boundWidth <= 0 && boundHeight <= 0)) {
            return 0;
        }
        double ratio = Math.max((double) boundWidth / width, (double) boundHeight / height);
        double level = Math.floor(20 - Math.log(ratio) / Math.log(2));
        level = Math.min(level, view.getMaxZoomLevel());
        level = Math.max(level, view.getMinZoomLevel());
        return (float) level;
    }
}
