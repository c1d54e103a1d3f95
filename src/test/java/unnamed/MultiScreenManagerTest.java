package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Presentation;
import android.content.ComponentName;
import android.os.Looper;

import com.autonavi.extscreen.ExtScreenNative;
import com.autonavi.extscreen.dto.PresentationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.net.DatagramSocket;

/** Second displays: the engine asks for the map on a second display, and a presentation opens on it. */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenManagerTest {

    @Test
    public void presentationOpensOnTheSecondDisplayTheEngineNames() {
        // No touch-forwarding service is installed on this head unit.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(
                "me.efficient.tool.virtualdisplay", "me.efficient.tool.baselib.services.MultiScreenMotionService"));
        // A second, external display (type 2, Display.TYPE_EXTERNAL) is plugged in.
        int displayId = ShadowDisplayManager.addDisplay("w800dp-h480dp", 2);
        MultiScreenManager screens = MultiScreenManager.getInstance();
        screens.initDisplays();

        PresentationConfig config = new PresentationConfig();
        config.deviceId = 1000 + displayId;
        config.renderType = PresentationConfig.RENDER_TYPE_PRESENTATION;
        config.createSurfaceWhenInit = PresentationConfig.SURFACE_CREATE_WHEN_INIT;
        screens.createExtScreen(config);
        shadowOf(Looper.getMainLooper()).idle();

        ExternalScreen screen = screens.findExtScreen(config.deviceId);
        assertTrue(screen instanceof SystemPresentationScreen);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Presentation);
        assertTrue(shown.isShowing());
        assertEquals(displayId, ((Presentation) shown).getDisplay().getDisplayId());
        // the engine takes the screen away (the manager is one for the JVM: a later test's screen for this display is its own)
        ExtScreenNative.destoryExternalScreen(config.deviceId);
    }

    /** A video stream screen made anew opens its RTP session again on the same ports. */
    @Test
    public void videoSessionOpensAgainOnItsPorts() throws Exception {
        NetworkConfig ports = new NetworkConfig();
        ports.ip = "127.0.0.1";
        try (DatagramSocket send = new DatagramSocket(0); DatagramSocket receive = new DatagramSocket(0)) {
            ports.port = send.getLocalPort();
            ports.localPort = receive.getLocalPort();
        }
        new RtpSessionInitializer(ports);
        PlayerContext first = RtpSessionInitializer.rtpSession;
        new RtpSessionInitializer(ports);
        assertTrue(first.dataSocket.isClosed());
        RtpSessionInitializer.rtpSession.endSession();
    }
}
