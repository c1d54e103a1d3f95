package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.util.List;

/**
 * The favourites page: one row per saved favourite (its custom name, else its common name, else
 * its name); a click opens it on the map.
 */
public class FavoriteListView extends SimplePageView<FavoriteListPresenter> {

    private LinearLayout list;

    public FavoriteListView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_favorites_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
    }

    /** Shows the favourites; an empty list shows the empty hint. */
    public void showFavorites(List<FavoritePOI> favorites) {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        Context context = list.getContext();
        if (favorites == null || favorites.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(R.string.page_favorites_empty);
            list.addView(empty);
            return;
        }
        for (final FavoritePOI favorite : favorites) {
            addItem(context, list, displayName(favorite), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.openFavorite(favorite);
                    }
                }
            });
        }
    }

    static String displayName(FavoritePOI favorite) {
        if (!TextUtils.isEmpty(favorite.getCustomName())) {
            return favorite.getCustomName();
        }
        if (!TextUtils.isEmpty(favorite.getCommonName())) {
            return favorite.getCommonName();
        }
        return favorite.getName();
    }
}
