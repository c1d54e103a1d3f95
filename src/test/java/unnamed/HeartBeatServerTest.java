package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** ALink channel: the car opens the session on the heartbeat port and gets the map video started. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatServerTest {

    private HeartBeatServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // the started video stream set the process-wide flag (which the volume reads as muted): as the process starts
        ConfigFlags.enabled = false;
    }

    private static boolean contains(byte[] all, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= all.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (all[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    @Test
    public void openFrameFromThePeerIsAnsweredWithSuccessAndVideoStart() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = new HeartBeatServer();
        // The peer is this machine.
        server.localPort = port;
        server.remoteIp = "127.0.0.1";
        server.setListener(() -> true);
        ConfigFlags.enabled = false;
        server.start4();

        Socket car = null;
        for (int i = 0; i < 50 && car == null; i++) {
            try {
                car = new Socket("127.0.0.1", port);
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        byte[] frame = new byte[24];
        frame[4] = 0x01;
        frame[5] = 0x2D; // function 301
        frame[23] = 0; // order 0: open
        car.getOutputStream().write(frame);
        car.getOutputStream().flush();
        car.setSoTimeout(100);

        byte[] success = ProtocolPackets.makeOpenOrCloseBackgroundMapPackage(2);
        byte[] videoStart = ProtocolPackets.makeVedioStreamStatusPackage(0);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        InputStream in = car.getInputStream();
        byte[] buf = new byte[256];
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !contains(received.toByteArray(), videoStart)) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                int n = in.read(buf);
                if (n > 0) {
                    received.write(buf, 0, n);
                }
            } catch (SocketTimeoutException ignored) {
            }
        }
        car.close();
        assertTrue(contains(received.toByteArray(), success));
        assertTrue(contains(received.toByteArray(), videoStart));
        assertTrue(ConfigFlags.enabled);
    }

    @Test
    public void peerThatReconnectsIsAnsweredAgain() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = new HeartBeatServer();
        server.localPort = port;
        server.remoteIp = "127.0.0.1";
        server.setListener(() -> true);
        ConfigFlags.enabled = false;
        server.start4();

        byte[] frame = new byte[24];
        frame[4] = 0x01;
        frame[5] = 0x2D; // function 301
        frame[23] = 0; // order 0: open
        byte[] videoStart = ProtocolPackets.makeVedioStreamStatusPackage(0);
        // The first session opens the video and ends; the second one asks again.
        assertTrue(openAndAwait(port, frame, videoStart));
        assertTrue(openAndAwait(port, frame, videoStart));
    }

    @Test
    public void stopSendsTheVideoStopToThePeer() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = new HeartBeatServer();
        server.localPort = port;
        server.remoteIp = "127.0.0.1";
        server.setListener(() -> true);
        server.start4();
        Socket car = null;
        for (int i = 0; i < 50 && car == null; i++) {
            try {
                car = new Socket("127.0.0.1", port);
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        for (int i = 0; i < 50 && server.clientSocket == null; i++) {
            Thread.sleep(100);
        }

        server.stop();
        server = null;

        car.setSoTimeout(5000);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        InputStream in = car.getInputStream();
        byte[] buf = new byte[256];
        for (int n; (n = in.read(buf)) > 0; ) {
            received.write(buf, 0, n);
        }
        car.close();
        assertTrue(contains(received.toByteArray(), ProtocolPackets.makeVedioStreamStatusPackage(1)));
    }

    private boolean openAndAwait(int port, byte[] frame, byte[] expected) throws Exception {
        Socket car = null;
        for (int i = 0; i < 50 && car == null; i++) {
            try {
                car = new Socket("127.0.0.1", port);
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        car.getOutputStream().write(frame);
        car.getOutputStream().flush();
        car.setSoTimeout(100);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        InputStream in = car.getInputStream();
        byte[] buf = new byte[256];
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !contains(received.toByteArray(), expected)) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                int n = in.read(buf);
                if (n > 0) {
                    received.write(buf, 0, n);
                }
            } catch (SocketTimeoutException ignored) {
            }
        }
        car.close();
        return contains(received.toByteArray(), expected);
    }
}
