package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.ChannelIdProvider;
import unnamed.ServiceRegistry;

/**
 * Another app's androidauto:// link as the system delivers it: to the launcher, the one component that takes links.
 * While the map runs, the launcher hands the link straight on to it (the map activity is single-task: it gets the
 * link as a new intent).
 */
public final class Links {

    private Links() {
    }

    /** The map behind the activation check, opened the way the launcher opens it (adapter, then the basemap service). */
    public static ActivityController<MainMapActivity> openMap() {
        Application app = RuntimeEnvironment.getApplication();
        if (!AmapAutoAdapter.getInstance().isRunning()) {
            AmapAutoAdapter.getInstance().startup(app, ChannelIdProvider.getChannelId());
        }
        ((BaseMapService) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("automodule_service_basemap"))
                .startMapActivity(null);
        return Robolectric.buildActivity(MainMapActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** The link resolves to the launcher, which passes it on to the running map. */
    public static void sendToRunningMap(Intent link, ActivityController<MainMapActivity> map) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(LaunchActivity.class.getName(), target.activityInfo.name);
        shadowOf(app).clearNextStartedActivities();
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, link).create().get();
        assertTrue(launcher.isFinishing());
        Intent toMap = shadowOf(app).getNextStartedActivity();
        assertEquals(MainMapActivity.class.getName(), toMap.getComponent().getClassName());
        assertEquals(link.getData(), toMap.getData());
        map.newIntent(toMap);
    }
}
