package unnamed;

/**
 * Calls of the MQTT client (PushClient) into the push service that MqttPushManager has bound:
 * start, stop, options, authorisation and publishing.
 */
public interface IPushManagerListener {

    /** Sends a message on a topic; the service's status code, 0 when nothing is bound. */
    int publish(String topicName, String message);

    void mqttUninit();

    /** Sets a string option of the client. */
    boolean subscribe(int key, String value);

    boolean mqttStart();

    boolean setOptInt(int key, int value);

    /** Registers the callback and authorises the client with the server. */
    boolean initialize(String tid, String password, String address, String extraInfo);
}
