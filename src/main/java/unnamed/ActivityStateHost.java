/*
 * Declares a host's startup stages and view lifecycle states, and lets callers ask whether its
 * activity is still being created.
 */
package unnamed;

public interface ActivityStateHost {
    enum InitStage {
        OnApplicationInitiated,
        OnActivityCreated,
        OnViewInflated,
        OnGFrameFirstDraw,
        OnIndexForeground,
        ;
    }
    boolean isActivityCreating();

    enum ViewState
    {
        Destroyed,
        Created,
        Changed,
        Redrew,
    }

}
