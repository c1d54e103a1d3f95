/*
 * Listener contract for a topic-based messaging client. Implementers receive message events as
 * topic and string payload, delivery confirmation by integer id, and connection, log and error
 * status.
 */
package com.autonavi.mqtt;

public interface IPushCallback {

    void messagePublished(String topic, String payload, int qos, Object userContext);

    void messageArrived(String topic, String payload);

    void messageCleared(String topic, String payload, Object userContext);

    void deliveryComplete(int messageId);

    void connectionLost(String cause);

    void onLog(String log);

    void onError(int errorCode);

    void onUnInited();

    void onConnected();
}
