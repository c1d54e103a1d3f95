package com.autonavi.link.transmit.impl;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connected Bluetooth socket to the phone, as a byte stream pair the link proxy relays.
 */
public class BluetoothConnection {
    public final BluetoothSocket socket;
    private volatile boolean closed;

    public BluetoothConnection(BluetoothSocket socket) {
        this.socket = socket;
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public String getRemoteAddress() {
        return socket.getRemoteDevice() != null ? socket.getRemoteDevice().getAddress() : null;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
