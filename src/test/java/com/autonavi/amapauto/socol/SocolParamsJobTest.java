package com.autonavi.amapauto.socol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.autonavi.amapauto.business.SocolPlugin;
import com.autonavi.auto.autostart.AutoBackgroundService;
import com.autonavi.socol.context.SocolHostService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import unnamed.AutoBackgroundWorker;
import unnamed.ChannelManager;
import unnamed.DefaultChannelImpl;
import unnamed.EngineLauncher;
import unnamed.JNIContext;

/**
 * Road-image collection: the separate collector process reads the navigation's base info through the socol
 * provider; its query starts the navigation's background work and is answered once the engine has started. Socol
 * loads its plug-in, which starts the collector.
 */
@RunWith(RobolectricTestRunner.class)
public class SocolParamsJobTest {

    private static final String AUTHORITY = "content://com.autonavi.amapautolite.provider.socol/";

    /** One JVM runs many tests: the background work and the engine start as in a fresh process. */
    @Before
    public void freshProcess() {
        AutoBackgroundWorker.getInstance().workFinished = false;
        AutoBackgroundWorker.getInstance().workStarting = false;
        EngineLauncher.getInstance().release();
    }

    @After
    public void forgetVersionAndChannel() {
        JNIContext.appVersionName = null;
        SocolPlugin.getInstance().onDestroy();
        ChannelManager.getInstance().setDelegate(new DefaultChannelImpl());
    }

    @Test
    public void collectorReadsTheBaseInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        JNIContext.appVersionName = null;
        // The collector asks from its own process (a binder thread here); the query starts the navigation's
        // background work, which waits for the engine's background service.
        FutureTask<Cursor> query = new FutureTask<>(() -> app.getContentResolver()
                .query(Uri.parse(AUTHORITY + "BASEINFO"), null, null, null, null));
        new Thread(query, "binder").start();
        Intent engine = null;
        long end = System.nanoTime() + 5_000_000_000L;
        while (engine == null && System.nanoTime() < end) {
            Thread.sleep(10);
            engine = shadowOf(app).getNextStartedService();
        }
        // The system starts that service; the engine's start reports the background work done, and the provider
        // answers before its 5 s limit.
        Robolectric.buildService(AutoBackgroundService.class, engine).create().startCommand(0, 1);
        Cursor info = query.get(5, TimeUnit.SECONDS);
        assertTrue(info.moveToFirst());
        assertEquals("4.0.0.20200410", info.getString(info.getColumnIndex("VERSIONNAME")));
        // Road sharing is off until the collector runs.
        assertEquals("0", info.getString(info.getColumnIndex("ISSHAREROAD")));
        info.close();
    }

    /** The native side starts socol on a head unit whose channel enables it: the plug-in loads and starts the collector. */
    @Test
    public void socolLoadsItsPluginAndStartsTheCollector() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelManager.getInstance().setDelegate(new DefaultChannelImpl() {
            @Override
            public boolean getSocolEnabled() {
                return true;
            }
        });
        // The system binds the collector's host service when the plug-in asks for it.
        Intent bind = new Intent(app, SocolHostService.class);
        IBinder collector = Robolectric.buildService(SocolHostService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocolHostService.class), collector);

        SocolNative.init();
        shadowOf(Looper.getMainLooper()).idle();

        SocolPlugin plugin = SocolPlugin.getInstance();
        assertTrue(plugin.isServiceRunning);
        assertSame(collector, plugin.mSocolHostService.asBinder());
    }

    /** The collector stops, then starts again at a larger size: the larger frames are shared. */
    @Test
    public void framesReachTheCollectorAfterItRestartsLarger() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChannelManager.getInstance().setDelegate(new DefaultChannelImpl() {
            @Override
            public boolean getSocolEnabled() {
                return true;
            }
        });
        Intent bind = new Intent(app, SocolHostService.class);
        IBinder collector = Robolectric.buildService(SocolHostService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocolHostService.class), collector);
        SocolNative.init();
        shadowOf(Looper.getMainLooper()).idle();
        SocolPlugin plugin = SocolPlugin.getInstance();

        plugin.dataInterface.init(4, 2, false);
        plugin.dataInterface.start();
        plugin.dataTransmission(new byte[8], new byte[2], new byte[2], 4, 2, 0);
        plugin.dataInterface.unInit();
        plugin.dataInterface.init(8, 4, false);
        plugin.dataTransmission(new byte[32], new byte[8], new byte[8], 8, 4, 0);
        assertEquals(48, plugin.dataInterface.getParcelFileLength());
        plugin.dataInterface.getParcelFileDescriptor().close();
    }
}
