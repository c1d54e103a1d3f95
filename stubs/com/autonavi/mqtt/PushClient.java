// Stand-in for the native MQTT client's Java side: keeps the account, the callback and the bound push service; init binds the MQTT push service (MqttPushManager) when none is bound yet; it forwards to the service what the native client would send, and the service's events to the callback.
package com.autonavi.mqtt;

import unnamed.AppContextHolder2;
import unnamed.MqttPushManager;
import unnamed.MqttService;

public class PushClient {
    private static volatile PushClient instance;

    private String tid;
    private String url;
    private String password;
    private String extraInfo;
    private boolean inited;
    private IPushCallback callback;
    private MqttService pushManagerListener;

    public static PushClient getInstance() {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    public static PushClient getInstance(String tid, String url) {
        PushClient client = getInstance();
        client.tid = tid;
        client.url = url;
        return client;
    }

    /** Version of the client library; the stand-in has none. */
    public static String getVersion() {
        return "";
    }

    public void setDebug(boolean debug) {
    }

    public synchronized void registerCallback(IPushCallback callback) {
        this.callback = callback;
    }

    public synchronized void setPushManagerListener(MqttService listener) {
        this.pushManagerListener = listener;
    }

    public synchronized void init() {
        inited = true;
        if (pushManagerListener == null) {
            MqttPushManager.getInstance().bindService(AppContextHolder2.appContext);
        }
        startSession();
    }

    /** Connects as the device tid to the server at url, with the password and extra info; the keep-alive is the MQTT client's own (Paho's default). */
    public synchronized void init(String tid, String url, String password, int keepAlive, String extraInfo) {
        this.tid = tid;
        this.url = url;
        this.password = password;
        this.extraInfo = extraInfo;
        init();
    }

    /** The extra info (device and account) the next connection sends. */
    public synchronized void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public synchronized void unInit() {
        inited = false;
        if (pushManagerListener != null) {
            pushManagerListener.mqttUninit();
        }
        if (callback != null) {
            callback.onUnInited();
        }
    }

    public synchronized void Reconnect() {
        if (inited) {
            startSession();
        }
    }

    public void reconnect() {
        Reconnect();
    }

    /** Publishes the message on the topic; false while no push service is bound. */
    public synchronized boolean publishMessage(String topic, String message, Object userContext) {
        return pushManagerListener != null && pushManagerListener.publish(topic, message) > 0;
    }

    /** The push service got bound: start the session that init asked for. */
    public synchronized void processBind() {
        if (inited) {
            startSession();
        }
    }

    public synchronized void onServiceDisconnected() {
        connectionLost();
    }

    public synchronized void connectionLost() {
        if (callback != null) {
            callback.connectionLost("push service connection lost");
        }
    }

    public synchronized void connectionSuccess() {
        if (callback != null) {
            callback.onConnected();
        }
    }

    public synchronized int messageArrived(String topic, String message) {
        if (callback == null) {
            return 0;
        }
        callback.messageArrived(topic, message);
        return 1;
    }

    private void startSession() {
        if (pushManagerListener == null || url == null) {
            return;
        }
        if (pushManagerListener.initialize(tid, password, url, extraInfo)) {
            pushManagerListener.mqttStart();
        }
    }
}
