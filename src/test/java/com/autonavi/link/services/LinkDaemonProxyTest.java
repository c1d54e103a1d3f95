package com.autonavi.link.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.autonavi.link.proxy.net.ProxyServer;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import unnamed.ILinkSDKDaemon;

/** Pair phone: the link daemon's binder starts the network proxy that a linked phone browses through. */
@RunWith(RobolectricTestRunner.class)
public class LinkDaemonProxyTest {

    @Test
    public void phoneRequestGoesThroughTheDaemonsProxy() throws Exception {
        IBinder binder = Robolectric.buildService(LinkSDKDaemonService.class).create().get().onBind(new Intent());
        ILinkSDKDaemon daemon = ILinkSDKDaemon.Stub.asInterface(binder);
        assertTrue(daemon.startNetProxyService());
        assertTrue(ProxyServer.getInstance().isRunning());

        // A web server on this machine that the phone asks for through the proxy.
        try (ServerSocket web = new ServerSocket(0)) {
            Thread server = new Thread(() -> {
                try (Socket s = web.accept()) {
                    byte[] buf = new byte[4096];
                    s.getInputStream().read(buf);
                    s.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 5\r\n\r\nhello".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                }
            });
            server.start();
            String body;
            try (Socket phone = new Socket()) {
                phone.connect(new InetSocketAddress("127.0.0.1", ProxyServer.PORT), 5000);
                phone.setSoTimeout(5000);
                OutputStream out = phone.getOutputStream();
                out.write(("GET http://127.0.0.1:" + web.getLocalPort() + "/page HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
                phone.shutdownOutput();
                ByteArrayOutputStream got = new ByteArrayOutputStream();
                InputStream in = phone.getInputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    got.write(buf, 0, n);
                }
                body = got.toString("US-ASCII");
            }
            server.join(5000);
            assertTrue(body, body.startsWith("HTTP/1.0 200"));
            assertTrue(body, body.endsWith("hello"));
        } finally {
            assertTrue(daemon.stopNetProxyService());
        }
        assertFalse(ProxyServer.getInstance().isRunning());
    }

    /** A response that ends when the web server closes ends at the phone too, while the phone keeps its side open. */
    @Test
    public void closeDelimitedResponseEndsAtThePhone() throws Exception {
        assertTrue(ProxyServer.getInstance().start());
        try (ServerSocket web = new ServerSocket(0); Socket phone = new Socket("127.0.0.1", ProxyServer.PORT)) {
            phone.setSoTimeout(3000);
            phone.getOutputStream().write(("GET http://127.0.0.1:" + web.getLocalPort() + "/ HTTP/1.0\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            try (Socket s = web.accept()) {
                s.getInputStream().read(new byte[4096]);
                s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nhi".getBytes(StandardCharsets.US_ASCII));
            }
            assertEquals("HTTP/1.0 200 OK\r\n\r\nhi", new String(phone.getInputStream().readAllBytes(), StandardCharsets.US_ASCII));
        } finally {
            ProxyServer.getInstance().stop();
        }
    }

    /** A host on another network than the phone's link gets no tunnel through the proxy. */
    @Test
    public void hostOffTheLinkGetsNoTunnel() throws Exception {
        InetAddress lan = null;
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress a : Collections.list(nic.getInetAddresses())) {
                if (a instanceof Inet4Address && !a.isLoopbackAddress() && !a.getHostAddress().startsWith("192.168.49.")) {
                    lan = a;
                }
            }
        }
        Assume.assumeNotNull(lan);
        assertTrue(ProxyServer.getInstance().start());
        try (ServerSocket target = new ServerSocket(0); Socket host = new Socket()) {
            host.connect(new InetSocketAddress(lan, ProxyServer.PORT), 5000);
            host.setSoTimeout(5000);
            host.getOutputStream().write(("CONNECT 127.0.0.1:" + target.getLocalPort() + " HTTP/1.1\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            assertEquals(-1, host.getInputStream().read());
        } finally {
            ProxyServer.getInstance().stop();
        }
    }

    /** The started daemon runs the proxy; when the daemon is stopped, the proxy stops with it. */
    @Test
    public void stoppedDaemonStopsItsProxy() {
        ServiceController<LinkSDKDaemonService> daemon = Robolectric.buildService(LinkSDKDaemonService.class)
                .create().startCommand(0, 1);
        assertTrue(ProxyServer.getInstance().isRunning());
        daemon.destroy();
        assertFalse(ProxyServer.getInstance().isRunning());
    }
}
