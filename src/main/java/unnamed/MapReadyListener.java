package unnamed;

/**
 * Told when the map view has drawn its first frame (the map is ready).
 */
public interface MapReadyListener {
    void onFirstFrameDrawn();
}
