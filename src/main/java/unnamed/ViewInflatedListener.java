/*
 * An ActivityStateHost with one added no-argument callback, onViewInflated.
 */
package unnamed;

public interface ViewInflatedListener extends ActivityStateHost {
    void onViewInflated();
}
