package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The "more" menu of the main map as its presenter fills it: the account line, the car plate and
 * its driving restriction, the news tip, the update marks of the user and offline items, and a
 * progress notice while the user logs out.
 */
public interface MoreView {

    /** Selects an item of the menu by its index. */
    interface ItemSelector {
        void select(int index);
    }

    View getContentView();

    ItemSelector getItemSelector();

    void setActionListener(MoreViewListeners.ActionListener listener);

    void setStateListener(MoreViewListeners.StateListener listener);

    void setNewsTip(String tip, boolean hasNews);

    void setAccountInfo(boolean loggedIn, String text);

    void setNickname(String nickname);

    void setCarPlate(String plateNo);

    /** Whether the car with the plate may not drive today (plate restriction). */
    void setLimitState(String plateNo, boolean limited);

    /** Whether the user item has news (unread messages or a pending update). */
    void setUserState(boolean hasNews);

    /** Whether the offline item has a new data version. */
    void setOfflineState(boolean hasNewVersion);

    void showProgressDialog(Activity activity, String text);

    void dismissProgressDialog();

    void hideView();

    void resetView();

    /** The menu was hidden. */
    void onHidden();
}
