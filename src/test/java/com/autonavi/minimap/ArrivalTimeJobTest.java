package com.autonavi.minimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.minimap.data.RouteCarEtaInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.FragmentContainerManager;

/**
 * Arrival time (job 10): the map module's route helper answers the length and time of the car route that the route
 * engine plans between two points.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalTimeJobTest {

    private ActivityController<MainMapActivity> map;

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @Test
    public void arrivalTimeComesFromThePlannedCarRoute() throws Exception {
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        final AtomicReference<RouteCarEtaInfo> answer = new AtomicReference<>();
        MapInterfaceFactory.getInstance().getRouteRequestHelper().requestETAInfo(
                POIFactory.createPOI("Office", new GeoPoint(116.3975, 39.9087)),
                POIFactory.createPOI("Airport", new GeoPoint(116.6031, 40.0799)), "0",
                new Callback<RouteCarEtaInfo>() {
                    @Override
                    public void callback(RouteCarEtaInfo result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(Throwable ex, boolean isCallbackError) {
                        throw new AssertionError(ex);
                    }
                });
        for (int i = 0; i < 20 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertNotNull(answer.get());
        double metres = RouteEngine.distance(116.3975, 39.9087, 116.6031, 40.0799);
        assertEquals(metres, answer.get().distance, 1);
        assertEquals(metres / RouteEngine.SPEED, answer.get().time, 1);
    }
}
