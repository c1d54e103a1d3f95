package com.autonavi.link.transmit.proxy;

import com.autonavi.link.transmit.impl.BluetoothConnection;
import com.autonavi.link.transmit.inter.LinkProxyError;
import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Relays each phone connection (Bluetooth) to the car's local link HTTP service
 * (127.0.0.1:{@link #LOCAL_PORT}) and back. A failing relay is reported to the connection's
 * {@link LinkProxyError} and dropped.
 */
public final class LinkProxy {
    public static final String LOCAL_HOST = "127.0.0.1";
    public static final int LOCAL_PORT = 8721;
    private static final String TAG = "LinkProxy";
    private static final LinkProxy INSTANCE = new LinkProxy();

    private final Map<BluetoothConnection, Relay> relays = new ConcurrentHashMap<BluetoothConnection, Relay>();

    private LinkProxy() {
    }

    public static LinkProxy getInstance() {
        return INSTANCE;
    }

    public void addConnection(BluetoothConnection connection, LinkProxyError error) {
        if (connection == null || relays.containsKey(connection)) {
            return;
        }
        Relay relay = new Relay(connection, error);
        relays.put(connection, relay);
        relay.start();
    }

    public void removeConnection(BluetoothConnection connection) {
        if (connection == null) {
            return;
        }
        Relay relay = relays.remove(connection);
        if (relay != null) {
            relay.stopRelay();
        }
    }

    public boolean hasConnection(BluetoothConnection connection) {
        return relays.containsKey(connection);
    }

    public int getConnectionCount() {
        return relays.size();
    }

    private final class Relay extends Thread {
        final BluetoothConnection connection;
        final LinkProxyError error;
        volatile boolean running = true;
        Socket local;

        Relay(BluetoothConnection connection, LinkProxyError error) {
            super("LinkProxyRelay");
            this.connection = connection;
            this.error = error;
        }

        @Override
        public void run() {
            int code = LinkProxyError.ERROR_CONNECTION_LOST;
            try {
                local = new Socket();
                try {
                    local.connect(new InetSocketAddress(LOCAL_HOST, LOCAL_PORT), 5000);
                } catch (IOException e) {
                    code = LinkProxyError.ERROR_LOCAL_UNREACHABLE;
                    throw e;
                }
                final InputStream localIn = local.getInputStream();
                final OutputStream phoneOut = connection.getOutputStream();
                Thread back = new Thread("LinkProxyRelayBack") {
                    @Override
                    public void run() {
                        pipe(localIn, phoneOut);
                        finish(LinkProxyError.ERROR_CONNECTION_LOST);
                    }
                };
                back.start();
                pipe(connection.getInputStream(), local.getOutputStream());
            } catch (IOException e) {
                Logger.d(TAG, "relay failed: {?}", e.getMessage());
            }
            finish(code);
        }

        private void finish(int code) {
            boolean wasRunning;
            synchronized (this) {
                wasRunning = running;
                stopRelay();
            }
            relays.remove(connection);
            if (wasRunning && error != null) {
                error.onError(code);
            }
        }

        void pipe(InputStream in, OutputStream out) {
            byte[] buffer = new byte[4096];
            try {
                int n;
                while (running && (n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            } catch (IOException e) {
                Logger.d(TAG, "pipe closed: {?}", e.getMessage());
            }
        }

        void stopRelay() {
            running = false;
            if (local != null) {
                try {
                    local.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }
}
