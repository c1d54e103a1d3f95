package unnamed;

/**
 * The listeners of the main map's "more" menu: what the user picks in it, and when it closes.
 */
public final class MoreViewListeners {

    private MoreViewListeners() {
    }

    /** The items of the menu the user clicks. */
    public interface ActionListener {
        void onFirstItemClick();

        void onLoginClick();

        void onLogoutClick();

        void onMyAccountClick();

        void onSaveClick();

        void onToolboxClick(String toolBoxItemId);

        void onOfflineClick();

        void onUserCenterClick();

        void onTrackClick();

        void onMyCarClick();
    }

    /** The menu is closed: 1 back clicked, 2 swiped left, 3 the map beside it clicked, other values by timeout. */
    public interface StateListener {
        void onPopupClosed(int reason);
    }
}
