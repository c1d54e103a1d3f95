package unnamed;

/**
 * Reaches the main map page's presenter for other modules while the page is alive: the last
 * delegate made is the current one until its page is destroyed.
 */
public class MainMapDelegate {
    private static volatile MainMapDelegate current;

    private MainMapPresenter presenter;

    public MainMapDelegate(MainMapPresenter presenter) {
        this.presenter = presenter;
        current = this;
    }

    /** The delegate of the main map page that is alive, or null. */
    public static MainMapDelegate getCurrent() {
        return current;
    }

    public MainMapPresenter getPresenter() {
        return presenter;
    }

    /** Whether the reachable range is drawn on the main map now. */
    public boolean isRangeOnMapShown() {
        return presenter != null && presenter.isRangeOnMapShown();
    }

    void release() {
        presenter = null;
        if (current == this) {
            current = null;
        }
    }
}
