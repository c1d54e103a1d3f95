package com.autonavi.auto.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import unnamed.AutoBackgroundWorker;

/**
 * Speed limit to vehicle: camera and road-class info from the engine are handed to the vehicle side through
 * the adapter service, as JSON under their protocol ids (the vehicle side is outside; the hand-off is what shows).
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentSpeedLimitServiceTest {

    private static JSONObject handedOver(int protocolId) throws Exception {
        String prefix = "sendJson protocolId=" + protocolId + ", json=";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AmapAutoService")) {
            if (item.msg.startsWith(prefix)) {
                return new JSONObject(item.msg.substring(prefix.length()));
            }
        }
        throw new AssertionError("nothing handed over under " + protocolId);
    }

    @Test
    public void cameraAndRoadClassReachTheCar() throws Exception {
        Robolectric.buildService(AmapAutoService.class).create();
        IntelligentSpeedLimitService isl = Robolectric.buildService(IntelligentSpeedLimitService.class).create().get();
        assertSame(isl, IntelligentSpeedLimitService.getInstance());

        // what the engine calls on the service as it passes a camera and enters a road
        isl.sendElecEyeInfo(120.15, 30.25, 300, 60);
        isl.sendRoadClassInfo("Ring Road", 2);
        isl.executor.shutdown();
        isl.executor.awaitTermination(5, TimeUnit.SECONDS);

        JSONObject camera = handedOver(1073741826);
        assertEquals(300, camera.getInt("dist"));
        assertEquals(60, camera.getInt("speed"));
        assertEquals(30.25, camera.getDouble("lat"), 1e-9);
        JSONObject road = handedOver(1073741827);
        assertEquals("Ring Road", road.getString("roadName"));
        assertEquals(2, road.getInt("roadClass"));
    }

    /** A service stopped while the background work still runs no longer waits for that work. */
    @Test
    public void stoppedBeforeBackgroundWorkIsDoneLeavesNoObserver() {
        IntelligentSpeedLimitService isl = Robolectric.buildService(IntelligentSpeedLimitService.class).create().destroy().get();
        assertFalse(AutoBackgroundWorker.getInstance().workObservers.contains(isl.backgroundObserver));
    }
}
