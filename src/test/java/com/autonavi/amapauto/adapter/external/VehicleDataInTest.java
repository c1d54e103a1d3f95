package com.autonavi.amapauto.adapter.external;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ModuleServiceAdapter;
import unnamed.OfflineModuleServiceImpl;
import unnamed.OfflineTaskManager;
import unnamed.ServiceRegistry;

/** Ext vehicle data in (job 73): the car's ACC state reaches the offline service; a headlamp change before the map shows is refused. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDataInTest {

    @Test
    public void accOffStopsDownloadsAndAccOnAllowsThem() {
        Application app = RuntimeEnvironment.getApplication();
        OfflineModuleServiceImpl offline = (OfflineModuleServiceImpl) ((ServiceRegistry) app).getService("module_service_offline");

        assertTrue(AdapterRequestInteractionManager.getInstance().accStatus(app, false));
        assertFalse(offline.isAccOn());
        assertTrue(OfflineTaskManager.getInstance().isDownloadDisabled());

        assertTrue(AdapterRequestInteractionManager.getInstance().accStatus(app, true));
        assertTrue(offline.isAccOn());
        assertFalse(OfflineTaskManager.getInstance().isDownloadDisabled());
    }

    @Test
    public void headlampBeforeTheMapIsRefused() {
        // The consent page is showing (status 1), as the start sets it.
        ((ModuleServiceAdapter) ((ServiceRegistry) RuntimeEnvironment.getApplication()).getService("module_service_adapter"))
                .setAutoStatusForAdapter(1);
        assertFalse(AmapAutoAdapter.getInstance().isEnterMainMap());
        assertFalse(AdapterRequestInteractionManager.getInstance().notifyHeadLampChanged(true));
    }
}
