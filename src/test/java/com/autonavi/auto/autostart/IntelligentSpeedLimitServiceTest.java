package com.autonavi.auto.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** Speed limit to vehicle (job 36): camera and road-class info from the engine reach the car side as JSON records. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentSpeedLimitServiceTest {

    @Test
    public void cameraAndRoadClassReachTheCar() throws Exception {
        AmapAutoService car = Robolectric.buildService(AmapAutoService.class).create().get();
        IntelligentSpeedLimitService isl = Robolectric.buildService(IntelligentSpeedLimitService.class).create().get();
        assertSame(isl, IntelligentSpeedLimitService.getInstance());

        isl.sendElecEyeInfo(120.15, 30.25, 300, 60);
        isl.sendRoadClassInfo("Ring Road", 2);
        isl.executor.shutdown();
        isl.executor.awaitTermination(5, TimeUnit.SECONDS);

        JSONObject camera = new JSONObject(car.getSentJson(1073741826));
        assertEquals(300, camera.getInt("dist"));
        assertEquals(60, camera.getInt("speed"));
        assertEquals(30.25, camera.getDouble("lat"), 1e-9);
        JSONObject road = new JSONObject(car.getSentJson(1073741827));
        assertEquals("Ring Road", road.getString("roadName"));
        assertEquals(2, road.getInt("roadClass"));
    }
}
