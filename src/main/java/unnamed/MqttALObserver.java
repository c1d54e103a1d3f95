package unnamed;

/**
 * Subclasses must implement isValid; nothing else is defined here.
 */
public abstract class MqttALObserver {
	public abstract boolean isValid();
}
