package unnamed;

/**
 * States a managed surface goes through.
 */
public final class SurfaceStates {

    public enum SurfaceState {
        None,
        Created,
        Changed,
        Destroyed
    }

    private SurfaceStates() {
    }
}
