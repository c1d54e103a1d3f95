package unnamed;

/** Told when a page's enter or exit animation ({@link ViewAnimationHelper}) has finished. */
public interface OnAnimationEndListener extends AnimationCallback {
}
