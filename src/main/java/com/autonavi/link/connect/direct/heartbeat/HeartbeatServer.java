package com.autonavi.link.connect.direct.heartbeat;

import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Heartbeat on the group owner: waits for the phone on port 8896, answers its handshake, and
 * watches its heartbeats. The observer hears onConnectConfirm after the handshake and
 * onDisconnect when the phone goes quiet or closes; then the server waits for the next one.
 */
public class HeartbeatServer extends Thread implements HeartBeatControlInterface {
    private static final String TAG = "HeartbeatServer";

    private final DirectHandshakeObserver observer;
    private volatile boolean running = true;
    private ServerSocket serverSocket;
    private Socket client;

    public HeartbeatServer(DirectHandshakeObserver observer) {
        super(TAG);
        this.observer = observer;
    }

    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(HeartbeatProtocol.PORT));
        } catch (IOException e) {
            Logger.e(TAG, "bind failed", e);
            if (running && observer != null) {
                observer.onDisconnect();
            }
            stopRunning();
            return;
        }
        while (running) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                break;
            }
            client = socket;
            serve(socket);
            closeQuietly(socket);
            client = null;
        }
    }

    private void serve(Socket socket) {
        boolean confirmed = false;
        try {
            socket.setSoTimeout(HeartbeatProtocol.READ_TIMEOUT_MS);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            StringBuilder buffer = new StringBuilder();
            String message;
            while (running && (message = HeartbeatProtocol.read(in, buffer)) != null) {
                if (message.startsWith(HeartbeatProtocol.HANDSHAKE_REQUEST)) {
                    HeartbeatProtocol.send(out, HeartbeatProtocol.HANDSHAKE_RESPONSE + HeartbeatProtocol.selfName());
                    if (!confirmed && observer != null) {
                        confirmed = true;
                        observer.onConnectConfirm(socket.getLocalAddress().getHostAddress(), HeartbeatProtocol.selfName(),
                                message.substring(HeartbeatProtocol.HANDSHAKE_REQUEST.length()));
                    }
                } else if (message.startsWith(HeartbeatProtocol.HEARTBEAT)) {
                    HeartbeatProtocol.send(out, HeartbeatProtocol.HEARTBEAT);
                }
            }
        } catch (IOException e) {
            Logger.d(TAG, "client lost: {?}", e.getMessage());
        }
        if (confirmed && running && observer != null) {
            observer.onDisconnect();
        }
    }

    @Override
    public void stopRunning() {
        running = false;
        closeQuietly(client);
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                Logger.d(TAG, "close: {?}", e.getMessage());
            }
        }
        interrupt();
    }

    private static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
