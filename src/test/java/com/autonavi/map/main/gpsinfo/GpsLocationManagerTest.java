package com.autonavi.map.main.gpsinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.SatelliteInfo;

/** GPS info (job 13): BeiDou satellites read from the system's NMEA sentences give elevation, azimuth and SNR for the bars. */
@RunWith(RobolectricTestRunner.class)
public class GpsLocationManagerTest {

    @Test
    public void beidouSentenceGivesSatelliteWithSnr() {
        GpsLocationManager manager = new GpsLocationManager();
        manager.onNmeaReceived(0L, "$BDGSV,1,1,01,05,45,120,38*68");

        List<SatelliteInfo> satellites = manager.getNmeaSatelliteList();
        assertEquals(1, satellites.size());
        SatelliteInfo satellite = satellites.get(0);
        assertEquals(45f, satellite.elevation, 0f);
        assertEquals(120f, satellite.azimuth, 0f);
        assertEquals(38f, satellite.snr, 0f);
        assertTrue(satellite.usedInFix);

        // A GPS sentence is not read here.
        manager.onNmeaReceived(0L, "$GPGSV,1,1,01,07,10,20,30*70");
        assertEquals(satellites, manager.getNmeaSatelliteList());
    }
}
