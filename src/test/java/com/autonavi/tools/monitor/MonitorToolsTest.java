package com.autonavi.tools.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.autonavi.tools.monitor.fd.FdInfo;
import com.autonavi.tools.monitor.fd.FdMonitor;
import com.autonavi.tools.monitor.fd.FdResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;

/** Resource monitors: a file opened between fdmark and unmark is reported as a leaked fd. */
@RunWith(RobolectricTestRunner.class)
public class MonitorToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        MonitorTools.terminate();
    }

    @Test
    public void fdMarkThenUnmarkReportsTheNewlyOpenedFile() throws Exception {
        // The fd watcher scans /proc/<pid>/fd: give it this JVM's real pid.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        MonitorTools.startup(RuntimeEnvironment.getApplication(), tmp.newFolder("monitor").getPath());
        assertTrue(MonitorTools.isStartup());

        long key = MonitorTools.fdmark("open-file");
        assertTrue(key > 0);
        File leaked = tmp.newFile("leaked.bin");
        try (FileOutputStream out = new FileOutputStream(leaked)) {
            FdResult result = FdMonitor.get().unmark(key);
            assertNotNull(result);
            assertEquals("open-file", result.getName());
            assertTrue(result.isLeak());
            boolean found = false;
            for (FdInfo info : result.getAllNewFds()) {
                found |= info.getLinkFile().equals(leaked.getCanonicalPath());
            }
            assertTrue(found);
        }

        MonitorTools.terminate();
        assertFalse(MonitorTools.isStartup());
        assertFalse(FdMonitor.isActive());
        assertEquals(0, MonitorTools.fdmark("after-stop"));
    }
}
