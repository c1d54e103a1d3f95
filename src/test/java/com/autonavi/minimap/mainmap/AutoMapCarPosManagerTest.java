package com.autonavi.minimap.mainmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.autonavi.common.impl.LocatorImpl;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.manager.MapContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder2;
import unnamed.ServiceRegistry;

/** Car position (job 8): a GPS fix from the system moves the map's car to the fix and tells the car-position listeners. */
@RunWith(RobolectricTestRunner.class)
public class AutoMapCarPosManagerTest {

    @Test
    public void gpsFixMovesTheCar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocatorImpl locator = (LocatorImpl) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("locator_service");
        locator.stopLocation();
        locator.startLocation();
        AutoMapCarPosManager cars = AutoMapCarPosManager.InstanceHolder.getInstance();
        // A manager kept from an earlier test in this process listens to that test's locator.
        cars.destroy();
        new MapContainer(app, null).init();

        final CountDownLatch moved = new CountDownLatch(1);
        final GeoPoint[] seen = new GeoPoint[1];
        cars.addCarPosListener(new AutoMapCarPosManager.CarPosListener() {
            @Override
            public void onCarPositionUpdate(GeoPoint geoPoint, int angle) {
                seen[0] = geoPoint;
                moved.countDown();
            }

            @Override
            public void onCarClick() {
            }
        });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.15);
        fix.setLatitude(30.25);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(moved.await(5, TimeUnit.SECONDS));
        assertEquals(120.15, seen[0].getLongitude(), 1e-4);
        assertEquals(30.25, seen[0].getLatitude(), 1e-4);
        assertEquals(120.15, cars.getCarPosition().getLongitude(), 1e-4);
    }
}
