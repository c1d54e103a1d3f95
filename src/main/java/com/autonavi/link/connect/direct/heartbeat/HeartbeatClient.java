package com.autonavi.link.connect.direct.heartbeat;

import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Heartbeat on a group client: connects to the group owner (192.168.49.1:8896, up to
 * {@link #RETRIES} tries), sends the handshake, then a heartbeat every 10 s. The observer hears
 * onConnectConfirm when the owner answers and onDisconnect when the link fails.
 */
public class HeartbeatClient extends Thread implements HeartBeatControlInterface {
    public static final int RETRIES = 5;
    private static final String TAG = "HeartbeatClient";

    private final DirectHandshakeObserver observer;
    private volatile boolean running = true;
    private Socket socket;

    public HeartbeatClient(DirectHandshakeObserver observer) {
        super(TAG);
        this.observer = observer;
    }

    @Override
    public void run() {
        socket = connect();
        if (socket == null) {
            if (running && observer != null) {
                observer.onDisconnect();
            }
            return;
        }
        boolean confirmed = false;
        try {
            socket.setSoTimeout(HeartbeatProtocol.READ_TIMEOUT_MS);
            InputStream in = socket.getInputStream();
            final OutputStream out = socket.getOutputStream();
            HeartbeatProtocol.send(out, HeartbeatProtocol.HANDSHAKE_REQUEST + HeartbeatProtocol.selfName());
            Thread sender = new Thread("HeartbeatClientSender") {
                @Override
                public void run() {
                    while (running) {
                        try {
                            Thread.sleep(HeartbeatProtocol.HEARTBEAT_INTERVAL_MS);
                            HeartbeatProtocol.send(out, HeartbeatProtocol.HEARTBEAT);
                        } catch (InterruptedException | IOException e) {
                            return;
                        }
                    }
                }
            };
            sender.start();
            StringBuilder buffer = new StringBuilder();
            String message;
            while (running && (message = HeartbeatProtocol.read(in, buffer)) != null) {
                if (message.startsWith(HeartbeatProtocol.HANDSHAKE_RESPONSE) && !confirmed) {
                    confirmed = true;
                    if (observer != null) {
                        observer.onConnectConfirm(socket.getLocalAddress().getHostAddress(), HeartbeatProtocol.selfName(),
                                message.substring(HeartbeatProtocol.HANDSHAKE_RESPONSE.length()));
                    }
                }
            }
            sender.interrupt();
        } catch (IOException e) {
            Logger.d(TAG, "link lost: {?}", e.getMessage());
        }
        if (running && observer != null) {
            observer.onDisconnect();
        }
        stopRunning();
    }

    private Socket connect() {
        for (int i = 0; i < RETRIES && running; i++) {
            Socket candidate = new Socket();
            try {
                candidate.connect(new InetSocketAddress(HeartbeatProtocol.GROUP_OWNER_ADDRESS, HeartbeatProtocol.PORT), 5000);
                return candidate;
            } catch (IOException e) {
                Logger.d(TAG, "connect try {?} failed: {?}", i + 1, e.getMessage());
                try {
                    candidate.close();
                    Thread.sleep(1000);
                } catch (IOException | InterruptedException ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void stopRunning() {
        running = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        interrupt();
    }
}
