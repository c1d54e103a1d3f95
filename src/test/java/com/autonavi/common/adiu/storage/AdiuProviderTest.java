package com.autonavi.common.adiu.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdiuManager;

/** Device ids served to others: the adiu is stored through the manifest's provider and read back. */
@RunWith(RobolectricTestRunner.class)
public class AdiuProviderTest {

    @Test
    public void savedAdiuIsReadBackThroughTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        AdiuManager.instance = null;
        AdiuManager manager = AdiuManager.getInstance(app);
        assertNull(manager.acquireAdiu());
        assertFalse(manager.saveAdiu(""));

        assertEquals(true, manager.saveAdiu("adiu-1234"));
        assertEquals("adiu-1234", manager.acquireAdiu());

        // A new value replaces the old one.
        manager.saveAdiu("adiu-5678");
        assertEquals("adiu-5678", manager.acquireAdiu());
    }
}
