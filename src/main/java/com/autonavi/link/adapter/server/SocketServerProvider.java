package com.autonavi.link.adapter.server;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The car side of the phone's Wi-Fi link: a TCP server the phone app connects to. Each message in
 * either direction is a frame: its length as a little-endian int, then its bytes. The wifi
 * listener hears the phone connect and go; the data listener gets each frame the phone sends.
 */
public final class SocketServerProvider {
    /** Port used when init is given 0. */
    public static final int DEFAULT_PORT = 18888;

    /** Told about each frame the phone sends (on the server's thread). */
    public interface OnWifiDataReceivedListener {
        void onDataReceived(byte[] data);
    }

    /** Told when the phone connects or goes (on the server's thread). */
    public interface OnWifiListener {
        void onConnectStatusChanged(boolean connected);
    }

    private static final SocketServerProvider INSTANCE = new SocketServerProvider();

    private volatile OnWifiDataReceivedListener dataListener;
    private volatile OnWifiListener wifiListener;
    private ServerSocket serverSocket;
    private volatile Socket client;
    private Thread acceptThread;

    private SocketServerProvider() {
    }

    public static SocketServerProvider getInstance() {
        return INSTANCE;
    }

    /** Starts listening on the port (0: {@link #DEFAULT_PORT}); mode is not used. */
    public synchronized void init(Context context, int port, int mode) {
        if (serverSocket != null) {
            return;
        }
        final int listenPort = port > 0 ? port : DEFAULT_PORT;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve(listenPort);
            }
        }, "SocketServerProvider");
        acceptThread.start();
    }

    public void setOnWifiDataReceivedListener(OnWifiDataReceivedListener listener) {
        this.dataListener = listener;
    }

    public void setOnWifiListerner(OnWifiListener listener) {
        this.wifiListener = listener;
    }

    /** Sends a frame to the connected phone; false when no phone is connected or sending failed. */
    public boolean sendDataRequest(byte[] data) {
        Socket socket = client;
        if (socket == null || data == null) {
            return false;
        }
        try {
            OutputStream out = socket.getOutputStream();
            synchronized (this) {
                int length = data.length;
                out.write(new byte[]{(byte) length, (byte) (length >>> 8), (byte) (length >>> 16), (byte) (length >>> 24)});
                out.write(data);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stops the server and drops the phone. */
    public synchronized void unInit() {
        closeQuietly(client);
        client = null;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                // closing anyway
            }
            serverSocket = null;
        }
        acceptThread = null;
    }

    private void serve(int port) {
        ServerSocket server;
        try {
            server = new ServerSocket(port);
        } catch (IOException e) {
            return;
        }
        synchronized (this) {
            if (acceptThread != Thread.currentThread()) {
                try {
                    server.close();
                } catch (IOException e) {
                    // closing anyway
                }
                return;
            }
            serverSocket = server;
        }
        while (!server.isClosed()) {
            Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                break;
            }
            client = socket;
            OnWifiListener listener = wifiListener;
            if (listener != null) {
                listener.onConnectStatusChanged(true);
            }
            readFrames(socket);
            closeQuietly(socket);
            client = null;
            listener = wifiListener;
            if (listener != null) {
                listener.onConnectStatusChanged(false);
            }
        }
    }

    private void readFrames(Socket socket) {
        try {
            InputStream raw = socket.getInputStream();
            DataInputStream in = new DataInputStream(raw);
            byte[] header = new byte[4];
            while (true) {
                in.readFully(header);
                int length = (header[0] & 0xFF) | (header[1] & 0xFF) << 8 | (header[2] & 0xFF) << 16 | (header[3] & 0xFF) << 24;
                if (length < 0) {
                    return;
                }
                byte[] frame;
                try {
                    frame = new byte[length];
                } catch (OutOfMemoryError e) {
                    return;
                }
                in.readFully(frame);
                OnWifiDataReceivedListener listener = dataListener;
                if (listener != null) {
                    listener.onDataReceived(frame);
                }
            }
        } catch (IOException e) {
            // the phone went away
        }
    }

    private static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already gone
            }
        }
    }
}
