package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * The page of one favourite: its name and address, with edit and delete.
 */
public class FavoriteCheckOnMapView extends SimplePageView<FavoriteCheckOnMapPresenter> {

    private TextView nameText;
    private TextView addressText;

    public FavoriteCheckOnMapView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_favorites_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        nameText = new TextView(context);
        addressText = new TextView(context);
        content.addView(nameText);
        content.addView(addressText);
        addItem(context, content, context.getString(R.string.page_favorite_edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.edit();
                }
            }
        });
        addItem(context, content, context.getString(R.string.page_favorite_delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.delete();
                }
            }
        });
    }

    public void showFavorite(FavoritePOI favorite) {
        if (nameText == null || favorite == null) {
            return;
        }
        nameText.setText(FavoriteListView.displayName(favorite));
        addressText.setText(favorite.getAddr());
    }
}
