package com.amap.location.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.location.fence.collect.data.CellEntry;
import com.amap.location.fence.collect.data.LocationBatch;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.uptunnel.UpTunnel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Location report (job 89): reportLocation queues block 100542 and marks the entries as reported. */
@RunWith(RobolectricTestRunner.class)
public class GnssReporterTest {

    @Test
    public void reportLocationQueuesABlockAndMarksEntries() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        UpTunnel.drainRecords();
        AmapLocation last = new AmapLocation("gps", 1, 0);
        last.setLatitude(39.9);
        last.setLongitude(116.4);
        List<CellEntry> entries = new ArrayList<CellEntry>();
        entries.add(new CellEntry(null, null, 1000L, 10L));

        GnssReporter.reportLocation(7L, new LocationBatch(), entries, last, 2000L, 20L, 0.5);

        List<UpTunnel.Record> records = UpTunnel.drainRecords();
        assertEquals(1, records.size());
        assertEquals(100542, records.get(0).id);
        assertEquals(UpTunnel.TYPE_BLOCK, records.get(0).type);
        assertTrue(entries.get(0).reported);
    }
}
