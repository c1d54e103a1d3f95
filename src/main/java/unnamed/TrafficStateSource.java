package unnamed;

/**
 * Tells whether the traffic layer is on.
 */
public interface TrafficStateSource {
    boolean isTrafficOpen();
}
