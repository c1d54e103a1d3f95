package com.amap.location.offline.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder2;

/** Offline fix: a cached network result is found again for the same cell; a coarse result is not cached. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLocatorHolderTest {

    @Test
    public void cachedResultIsLocatedFromTheSameCell() {
        AppContextHolder2.init(RuntimeEnvironment.getApplication());
        AmapContext.init(RuntimeEnvironment.getApplication());
        AmapFps fps = scanOf(98765);
        OfflineLocatorHolder.getInstance().cacheResult(fps, result(30f));

        AmapLocationNetwork fix = OfflineLocatorHolder.getInstance().locate(fps, 2000);
        assertNotNull(fix);
        assertEquals(39.9, fix.getLatitude(), 1e-5);
        assertEquals(116.4, fix.getLongitude(), 1e-5);
        assertEquals("mini", fix.getCacheType());
    }

    @Test
    public void coarseResultIsNotCached() {
        AppContextHolder2.init(RuntimeEnvironment.getApplication());
        AmapContext.init(RuntimeEnvironment.getApplication());
        AmapFps coarse = scanOf(11111);
        OfflineLocatorHolder.getInstance().cacheResult(coarse, result(600f));
        assertNull(OfflineLocatorHolder.getInstance().locate(coarse, 2000));
    }

    private static AmapFps scanOf(long cid) {
        AmapCell cell = new AmapCell();
        cell.type = AmapCell.TYPE_LTE;
        cell.mcc = 460;
        cell.mnc = 0;
        cell.lac = 4321;
        cell.cid = cid;
        cell.signalStrength = -80;
        cell.main = true;
        cell.lastUpdateUtcMills = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        AmapFps fps = new AmapFps();
        fps.cells.add(cell);
        return fps;
    }

    private static AmapLocationNetwork result(float accuracy) {
        AmapLocationNetwork loc = new AmapLocationNetwork();
        loc.setLatitude(39.9);
        loc.setLongitude(116.4);
        loc.setAccuracy(accuracy);
        return loc;
    }
}
