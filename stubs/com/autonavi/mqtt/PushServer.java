// Stand-in for the native MQTT push client: keeps the options and the callback; no push server is reachable, so it never connects and publishes nothing.
package com.autonavi.mqtt;

import java.util.HashMap;
import java.util.Map;

import unnamed.SocketConnectionListener;

public class PushServer {
    private static volatile PushServer instance;

    private SocketConnectionListener callback;
    private final Map<Integer, String> stringOpts = new HashMap<>();
    private final Map<Integer, Integer> intOpts = new HashMap<>();
    private boolean inited;

    public static PushServer getInstance() {
        if (instance == null) {
            synchronized (PushServer.class) {
                if (instance == null) {
                    instance = new PushServer();
                }
            }
        }
        return instance;
    }

    public synchronized void setCallback(SocketConnectionListener callback) {
        this.callback = callback;
    }

    public synchronized boolean init(String tid, String password, String address, int socketFd, String extraInfo) {
        inited = tid != null && address != null;
        return inited;
    }

    public synchronized boolean setOptString(int opt, String value) {
        stringOpts.put(opt, value);
        return true;
    }

    public synchronized boolean setOptInt(int opt, int value) {
        intOpts.put(opt, value);
        return true;
    }

    /** Returns the message id the broker acknowledged; 0: not sent. */
    public synchronized int publishMessage(String topicName, String message) {
        return 0;
    }

    /** Starts the client loop; with no broker it cannot connect. */
    public synchronized boolean nativeStart() {
        if (inited && callback != null) {
            callback.connectionLost();
        }
        return false;
    }

    public synchronized void unInit() {
        inited = false;
        stringOpts.clear();
        intOpts.clear();
    }
}
