package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.location.base.handler.AndroidLooper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.uptunnel.UpTunnel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Positioning (job 85): a started location reporter sends the buffered fixes as block 102131 every interval. */
@RunWith(RobolectricTestRunner.class)
public class LocationReporterTest {

    @Test
    public void startedReporterUploadsTheBufferedLocations() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        UpTunnel.drainRecords();
        LocationReporter reporter = new LocationReporter(new AndroidLooper(Looper.getMainLooper()));
        AmapLocation location = new AmapLocation("gps", 1, 0);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        reporter.addLocation(location);
        reporter.start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(reporter.INTERVAL));
        List<UpTunnel.Record> records = UpTunnel.drainRecords();
        assertEquals(1, records.size());
        assertEquals(102131, records.get(0).id);
        assertEquals(UpTunnel.TYPE_BLOCK, records.get(0).type);
        assertTrue(records.get(0).data.length > 0);

        // After stop no further report goes out.
        reporter.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * reporter.INTERVAL));
        assertTrue(UpTunnel.drainRecords().isEmpty());
    }
}
