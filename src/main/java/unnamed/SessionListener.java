/*
 * Listener that receives a file path with a volume percentage and can reset its state.
 */
package unnamed;

public interface SessionListener extends PlayStateProvider {
    void dispatchEvent(String filePath, int wavVolumePercent);

    void clearState();
}
