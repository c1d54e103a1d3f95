/*
 * Keeps one process-wide instance that draws locator updates onto a GPS overlay of a map view.
 * Status callbacks add the locator's current position as item type 2. Location changes convert the
 * latest Location to a GeoPoint and add it as item type 1. Both paths do nothing while enabled is
 * false or while the overlay field is null. stop unregisters both listeners from the locator and
 * then empties the overlay and detaches it from the map view.
 */
package com.autonavi.map.about;

import android.location.Location;

import com.autonavi.common.map.auto_overlay.GPSLocationOverlay;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.service.api.Locator;

import unnamed.AppContextHolder2;
import unnamed.LocationChangeListener;
import unnamed.LocationConverter;
import unnamed.MapView;
import unnamed.ServiceRegistry;

public class GpsLocationManager implements Callback<Locator.Status>, LocationChangeListener {
    private static volatile GpsLocationManager instance;
    private boolean enabled = true;
    MapView overlayManager;
    Locator locator;
    GPSLocationOverlay overlay;

    /**
     * Double-checked locking on the volatile field. Once an instance exists, the map view passed
     * to later calls is ignored and the existing instance is returned.
     */
    public static GpsLocationManager getInstance(MapView paramMapView) {
        if (instance == null) {
            synchronized (GpsLocationManager.class) {
                if (instance == null) {
                    instance = new GpsLocationManager(paramMapView);
                }
            }
        }
        return instance;
    }

    /**
     * The instance is stopped before the field is cleared, so its listeners are removed; the next
     * getInstance call builds a fresh instance.
     */
    public static void release() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    private GpsLocationManager(MapView paramMapView) {
        overlayManager = paramMapView;
        // The locator is looked up once, under "locator_service" in the app-wide service registry,
        // and kept for the life of the instance.
        locator = (Locator) ((ServiceRegistry) AppContextHolder2.appContext).getService("locator_service");
    }

    public final void stop() {
        unregisterListeners();
        clearOverlay();
    }

    private void unregisterListeners() {
        locator.removeStatusCallback(this);
        locator.removeLocationListener(this);
    }

    /**
     * Items are removed before the overlay is detached from the map view. Nothing happens while no
     * overlay has been set.
     */
    private void clearOverlay() {
        if (overlay != null) {
            overlay.removeAll();
            overlayManager.removeOverlay(overlay);
        }
    }

    /**
     * Synchronized on the instance, so concurrent callers add items one at a time.
     */
    private synchronized void addOverlayItem(GeoPoint point, int i) {
        if (overlay != null) {
            overlay.addItem(point, i);
        }
    }

    public void callback(Locator.Status status) {
        if (enabled) {
            addOverlayItem(locator.getPosition(), 2);
        }
    }

    @Override
    public final void onLocationChanged(Object obj) {
        if (enabled) {
            Location location = locator.getLocation();
            // A null location is skipped, so no item is added until the locator has a location.
            if (location != null) {
                addOverlayItem(LocationConverter.toGeoPoint(location, true), 1);
            }
        }
    }

    @Override
    public void error(Throwable ex, boolean callbackError) {
    }
}
