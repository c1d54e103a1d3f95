package unnamed;

/**
 * The base of the pages' dialog managers: remembers whether the manager was destroyed, after
 * which it shows no more dialogs.
 */
public abstract class BaseDialogManager {
    private boolean destroyed;

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Called when the page goes away; subclasses dismiss their dialogs too. */
    public void destroy() {
        destroyed = true;
    }
}
