package com.autonavi.map.main.gpsinfo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.SatelliteInfo;

/**
 * GPS info page: the BeiDou satellites in view that the system's NMEA sentences name are listed with their numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsInfoJobTest {

    @Test
    public void beidouSatellitesInViewKeepTheirNumbers() {
        GpsLocationManager manager = new GpsLocationManager();
        manager.onNmeaReceived(0L, "$BDGSV,1,1,02,07,45,120,38,12,30,200,33*6A");
        List<SatelliteInfo> satellites = manager.getNmeaSatelliteList();
        assertEquals(2, satellites.size());
        assertEquals(7, satellites.get(0).prn);
        assertEquals(12, satellites.get(1).prn);
        assertEquals(33.0f, satellites.get(1).snr, 0.0f);
    }
}
