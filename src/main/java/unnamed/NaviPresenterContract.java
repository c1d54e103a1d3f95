package unnamed;

/**
 * What a guidance presenter offers its view and the pages around it, beyond the view's own
 * questions: whether guidance runs, and the end of guidance.
 *
 * @param <V> the view of the page
 */
public interface NaviPresenterContract<V> extends NaviPresenterInterface {

    /** True once guidance has started (until it stops). */
    boolean isNaviStarted();

    /** The guidance reached the destination. */
    void onNaviEnd();
}
