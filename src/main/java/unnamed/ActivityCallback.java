package unnamed;

/**
 * An activity that waits for the storage of the map data: told when its path is usable again.
 */
public interface ActivityCallback {
    void onPathReady();
}
