package unnamed;

/**
 * Told when cruising (driving without a route, with camera and traffic reports) starts and stops.
 */
public interface CruiseStateListener {
    void onCruiseStart();

    void onCruiseStop();
}
