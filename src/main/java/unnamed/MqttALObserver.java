package unnamed;

/**
 * Tells the MQTT push manager whether the app runs in the background; subclasses implement
 * isRunningBackground, which MqttPushManager reads for the push service.
 */
public abstract class MqttALObserver {
	public abstract boolean isRunningBackground();
}
