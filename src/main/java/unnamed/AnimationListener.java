package unnamed;

/**
 * Lets a page play its leaving animation before the next step runs: the page plays it and calls
 * the callback when it has ended.
 */
public interface AnimationListener {

    void onAnimate(AnimationCallback callback);
}
