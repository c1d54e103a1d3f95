// Stand-in for the native MQTT push client: hands the work to the Eclipse Paho MQTT client. It connects to the address it is given (the setting auto_mqtt_url, "tcp://host:port") as the device (client id tid, the extra info as user name, the password), subscribes to the topics the push service handles, hands each message the server sends to the callback with its topic, and publishes the app's messages.
package com.autonavi.mqtt;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import unnamed.SocketConnectionListener;

public class PushServer {
    /** The topics com.autonavi.mqtt.service.PushService handles. */
    private static final String[] TOPICS = {"amapauto/send2car", "amapauto/location"};
    private static volatile PushServer instance;

    private volatile SocketConnectionListener callback;
    private volatile MqttAsyncClient client;
    private MqttConnectOptions options;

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

    public void setCallback(SocketConnectionListener callback) {
        this.callback = callback;
    }

    /** Sets up the connection to address; false when Paho takes no client by these values (no tid, no valid address). */
    public boolean init(String tid, String password, String address, int socketFd, String extraInfo) {
        unInit();
        try {
            MqttAsyncClient created = new MqttAsyncClient(address, tid, new MemoryPersistence());
            options = new MqttConnectOptions();
            if (extraInfo != null) {
                options.setUserName(extraInfo);
            }
            if (password != null) {
                options.setPassword(password.toCharArray());
            }
            client = created;
            return true;
        } catch (MqttException | RuntimeException e) {
            return false;
        }
    }

    /** Paho takes no option by the native client's numbers. */
    public boolean setOptString(int opt, String value) {
        return false;
    }

    public boolean setOptInt(int opt, int value) {
        return false;
    }

    /** Returns the id of the published message; 0: not sent (no connection). */
    public int publishMessage(String topicName, String message) {
        MqttAsyncClient current = client;
        if (current == null || topicName == null || message == null) {
            return 0;
        }
        try {
            IMqttDeliveryToken token = current.publish(topicName, message.getBytes(StandardCharsets.UTF_8), 1, false);
            return token.getMessageId();
        } catch (MqttException | RuntimeException e) {
            return 0;
        }
    }

    /** Connects in the background; false when init gave no client to connect. */
    public boolean nativeStart() {
        final MqttAsyncClient current = client;
        final SocketConnectionListener listener = callback;
        if (current == null || listener == null) {
            return false;
        }
        current.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                lost(current, listener);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                listener.sendMessage(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        try {
            current.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    try {
                        current.subscribe(TOPICS, new int[]{1, 1}, null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken token) {
                                if (client == current) {
                                    listener.connectionSuccess();
                                }
                            }

                            @Override
                            public void onFailure(IMqttToken token, Throwable cause) {
                                lost(current, listener);
                            }
                        });
                    } catch (MqttException e) {
                        lost(current, listener);
                    }
                }

                @Override
                public void onFailure(IMqttToken token, Throwable cause) {
                    lost(current, listener);
                }
            });
            return true;
        } catch (MqttException e) {
            return false;
        }
    }

    public void unInit() {
        MqttAsyncClient current = client;
        client = null;
        if (current == null) {
            return;
        }
        try {
            if (current.isConnected()) {
                current.disconnect(0).waitForCompletion(1000);
            } else {
                current.disconnectForcibly(0, 0, false);
            }
        } catch (MqttException ignored) {
        }
        try {
            current.close();
        } catch (MqttException ignored) {
        }
    }

    // A connection closed by unInit or a new init is not lost.
    private void lost(MqttAsyncClient connection, SocketConnectionListener listener) {
        if (client == connection) {
            listener.connectionLost();
        }
    }
}
