package unnamed;

/**
 * Posted on the EventBus when the traffic dog (camera warnings while cruising) is switched.
 */
public class TrafficDogEvent {
    public final boolean value;

    public TrafficDogEvent(boolean value) {
        this.value = value;
    }
}
