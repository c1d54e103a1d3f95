package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.ResUtil;
import com.autonavi.minimap.map.LineItem;
import com.autonavi.navi.controller.NaviOverlayController;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.tbt.TBT;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.ArrayList;

/**
 * The map side of a navigation page: the route's overlays (main line, arrow, car) and the camera
 * that follows the car, or stays where the user moved the map (free mode).
 */
public class NaviMapOverlayManager {
    private static final int MAIN_LINE_COLOR = 0xFF3D8BF9;
    private static final int MAIN_LINE_COLOR_NIGHT = 0xFF2468C8;

    /** The car's last position on the route, shared by the navigation pages of one trip. */
    private static GeoPoint lastCarPosition;
    private static int lastCarAngle;

    public boolean simulateMode;
    /** The camera keeps the car at its anchor point on the screen. */
    public boolean followCar = true;
    /** The panel is open over the map (overview). */
    public boolean panelMode;
    public NaviOverlayController routeOverlays;

    private final Context context;
    private final GLMapView mapView;
    private final LayoutInflater inflater;
    private boolean freeMode;
    private boolean nightMode;
    private boolean paused;
    private boolean prepared;
    private int carScreenX;
    private int carScreenY;
    private final Rect routeRect = new Rect();

    public NaviMapOverlayManager(Context context, GLMapView mapView, LayoutInflater inflater) {
        this.context = context;
        this.mapView = mapView;
        this.inflater = inflater;
        this.routeOverlays = new NaviOverlayController(context, mapView);
    }

    /** A new trip starts: the previous trip's car position is forgotten. */
    public static void initOverlays() {
        lastCarPosition = null;
        lastCarAngle = 0;
    }

    /** Puts the route's overlays on the map before the drive starts. */
    public void prepareNavi(boolean restore) {
        routeOverlays.onResume();
        routeOverlays.setDirectionTexture(NaviOverlayController.AutoGPSState.GPS_LOCATED);
        routeOverlays.OnDayModeChanged(nightMode);
        updateMainLine(restore);
        prepared = true;
    }

    /** Draws the main line from the engine's route: one line per link. */
    public void updateMainLine(boolean keepCamera) {
        TBT tbt = AutoNaviEngine.getInstance().getTBT();
        if (tbt == null) {
            return;
        }
        ArrayList<LineItem> lines = new ArrayList<LineItem>();
        int width = ResUtil.dipToPixel(context, 8);
        int segments = tbt.getSegNum();
        for (int seg = 0; seg < segments; seg++) {
            int links = tbt.getSegLinkNum(seg);
            for (int link = 0; link < links; link++) {
                double[] coords = tbt.getLinkCoor(seg, link);
                if (coords == null || coords.length < 4) {
                    continue;
                }
                GeoPoint[] points = new GeoPoint[coords.length / 2];
                for (int i = 0; i < points.length; i++) {
                    points[i] = new GeoPoint(coords[2 * i], coords[2 * i + 1]);
                }
                LineItem item = new LineItem();
                item.points = points;
                item.width = width;
                item.color = nightMode ? MAIN_LINE_COLOR_NIGHT : MAIN_LINE_COLOR;
                lines.add(item);
            }
        }
        routeOverlays.addMainRouteLine(lines);
        if (!keepCamera && followCar) {
            moveToCar();
        }
    }

    /** Where the car stands on the screen while the camera follows it. */
    public void setCarPosition(int screenX, int screenY) {
        this.carScreenX = screenX;
        this.carScreenY = screenY;
        if (followCar && !freeMode) {
            moveToCar();
        }
    }

    /** A new car position from the guidance. */
    public void updateCar(GeoPoint position, int angle) {
        if (position == null) {
            return;
        }
        lastCarPosition = position;
        lastCarAngle = angle;
        routeOverlays.setCarPosition(position.x, position.y, angle);
        if (followCar && !freeMode && !paused) {
            moveToCar();
        }
    }

    private void moveToCar() {
        GeoPoint car = routeOverlays.getCarPosition();
        if (car == null) {
            car = lastCarPosition;
        }
        if (car == null || mapView == null) {
            return;
        }
        if (carScreenX > 0 && carScreenY > 0) {
            routeOverlays.drawNaviInfo(car, new Point(carScreenX, carScreenY),
                    routeOverlays.getCarAngle(), car);
        } else {
            mapView.setMapCenter(car.x, car.y);
        }
    }

    public void setNightMode(boolean night) {
        this.nightMode = night;
        routeOverlays.OnDayModeChanged(night);
    }

    /** In free mode the camera stays where the user moved the map. */
    public void setFreeMode(boolean free) {
        this.freeMode = free;
    }

    public boolean isFreeMode() {
        return freeMode;
    }

    /** Back to the car after free mode. */
    public void resumeFollow() {
        if (followCar && !freeMode) {
            moveToCar();
        }
    }

    /** The area of the screen the route is kept in (the map less the lanes view). */
    public void setRouteRect(Rect rect) {
        if (rect != null) {
            routeRect.set(rect);
        }
    }

    public Rect getRouteRect() {
        return new Rect(routeRect);
    }

    /** Markers scale with the level: they are set again, and the car stays at its anchor. */
    public void onMapLevelChanged() {
        routeOverlays.resumeMarker();
        if (followCar && !freeMode) {
            moveToCar();
        }
    }

    public void refreshOverlays() {
        routeOverlays.resumeMarker();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (prepared) {
            routeOverlays.onResume();
        }
    }

    public void stop() {
        routeOverlays.onStop();
    }

    /** After the page comes back: the car where it was, the camera on it unless in free mode. */
    public void restoreState() {
        if (lastCarPosition != null && routeOverlays.getCarPosition() == null) {
            routeOverlays.setCarPosition(lastCarPosition.x, lastCarPosition.y, lastCarAngle);
        }
        resumeFollow();
    }

    public void destroy() {
        routeOverlays.onDestroy();
        prepared = false;
    }
}
