package unnamed;

/**
 * Describes when the surface manager (com.autonavi.eaglet.surfacemng.PluginManager) tries to
 * attach its declared plugins.
 */
public class PluginSpec {

    /**
     * The start-up points at which an attach is attempted, in the order the app reaches them.
     */
    public enum InitStage {
        OnApplicationInitiated,
        OnActivityCreated,
        OnViewInflated,
        OnGFrameFirstDraw,
        OnIndexForeground
    }
}
