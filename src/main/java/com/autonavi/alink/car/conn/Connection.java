/*
 * Abstract contract for a link transport: a subclass opens the link in connect and then exposes
 * its address, streams and socket. ConnectionListener and State describe the events and phases
 * reported around that link.
 */
package com.autonavi.alink.car.conn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class Connection {

    public interface ConnectionListener {
        void onConnected();

        void onData(byte[] data);

        void onDisconnected();

        void onProgress(int progress);

        void onResult(int code, boolean success);

        void onStateChanged(State state);

        void onStatus(boolean connected, int type, boolean flag);

        void onTimeout();
    }

    public enum State {
        LISTENING,
        CONNECTED,
        DISCONNECT,
        CONNECT_TIMEOUT,
        CONNECT_FAILED
    }

    /**
     * Declared to throw IOException, so every caller must handle a failed connection attempt.
     */
    public abstract void connect() throws IOException;

    public abstract String getAddress();

    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    public abstract Socket getSocket();
}
