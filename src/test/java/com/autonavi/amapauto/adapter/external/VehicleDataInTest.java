package com.autonavi.amapauto.adapter.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.location.Location;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.service.api.Locator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

/** Positioning: the car's GNSS record reaches the locator. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDataInTest {

    @Test
    public void carGnssRecordReachesThePositioning() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ((ModuleServiceAdapter) ((ServiceRegistry) app).getService("module_service_adapter")).startup(app, "C04010001001");
        AmapAutoService car = Robolectric.buildService(AmapAutoService.class).create().get();
        Locator locator = (Locator) ((ServiceRegistry) app).getService("locator_service");

        car.setJsonInfo(1073741837, "{\"lat\":30.25,\"lon\":120.15,\"alt\":12,\"speed\":12.5,\"bearing\":90,\"accuracy\":5,\"provider\":\"gps\"}");
        long end = System.nanoTime() + 2_000_000_000L;
        Location fix = locator.getLatestLocation();
        while ((fix == null || fix.getLatitude() != 30.25) && System.nanoTime() < end) {
            Thread.sleep(5);
            fix = locator.getLatestLocation();
        }
        assertNotNull(fix);
        assertEquals(30.25, fix.getLatitude(), 1e-9);
        assertEquals(120.15, fix.getLongitude(), 1e-9);
        assertEquals(12.5f, fix.getSpeed(), 1e-6f);
    }
}
