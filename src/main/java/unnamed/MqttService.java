/*
 * Contract for an MQTT client, covering setup with a server, certificate path and credentials,
 * plus start, subscription, publishing, integer options and teardown.
 */
package unnamed;

public interface MqttService {

    public boolean initialize(String serverIp, String certPath, String userName, String password);

    public boolean subscribe(int code, String key);

    public int publish(String key, String content);

    public boolean mqttStart();

    public void mqttUninit();

    public boolean setOptInt(int nOpt, int nOptVal);
}
