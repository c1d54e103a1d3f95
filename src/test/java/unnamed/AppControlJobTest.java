package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.service.JsonProtocolService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ext app control: an exit request from a client waits until the navigation is ready, then the app exits. */
@RunWith(RobolectricTestRunner.class)
public class AppControlJobTest {

    private static int exitEvents(Application app) {
        int n = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("AUTO_EVENT_ACTION".equals(sent.getAction()) && sent.getIntExtra("EXTRA_EVENT_TYPE", -1) == 1) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void exitRequestRunsOnceTheNavigationIsReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed app's version (the manifest carries none): protocol handling reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.0.20200410";
        AidlCallbacks binder = (AidlCallbacks) Robolectric.buildService(JsonProtocolService.class).create().get()
                .onBind(new Intent());
        // The navigation side is still starting (413: not ready).
        AndroidProtocolExe.sendAutoStatus(413);

        binder.receiveClientRequest("com.example.client",
                "{\"protocolId\":80045,\"requestCode\":\"1\",\"requestAuthor\":\"com.example.client\",\"messageType\":\"request\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, exitEvents(app));

        // The navigation side reports that it is ready (412).
        AndroidProtocolExe.sendAutoStatus(412);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AndroidProtocolExe.getReadyStatus());
        assertEquals(1, exitEvents(app));
    }
}
