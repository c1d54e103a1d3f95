package unnamed;

import android.view.View;

import com.autonavi.framework.fragmentcontainer.BasePresenterFragment;

/**
 * The view logic of the favourites page: the home and company rows, the sync row and the list.
 */
public interface SavePresenter extends BasePresenterFragment.Presenter {
    /** Binds the views of the page's layout. */
    void initView(View view);

    void setAdapter(FavoriteListAdapter adapter);

    void setHomeText(String text);

    String getHomeText();

    void setCompanyText(String text);

    String getCompanyText();

    /** Shows the state of the favourites' sync (last sync time, syncing, not synced). */
    void setSyncText(String text);
}
