package unnamed;

/** Told when a view animation of {@link AnimUtils} has finished. */
public interface AnimationCallback {
    void onAnimationEnd();
}
