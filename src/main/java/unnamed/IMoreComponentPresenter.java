package unnamed;

/** The presenter of the main map's "more" menu as its component and view see it. */
public interface IMoreComponentPresenter {

    /** Fills the menu anew (account, plate, news, update marks). */
    void refresh();

    void registerReceiver();

    void unregisterReceiver();

    void setShow(boolean show);

    boolean isShowing();

    /** Whether the menu's close animation runs. */
    boolean isAnimating();

    /** The menu is closed for the reason (see MoreViewListeners.StateListener). */
    void onPopupClosed(int reason);
}
