package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.BasePresenterFragment;
import com.autonavi.map.save.fragment.AutoSaveFragment;
import com.autonavi.map.save.fragment.PoiTopCallback;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.skin.view.SkinImageView;

/**
 * The favourites page's view logic: tapping home or company shows it on the map when it is set,
 * or opens the search to pick it; the sync button syncs the favourites; each row of the list has
 * a menu to pin or edit the favourite.
 */
public class SavePresenterImpl implements SavePresenter {
    private AutoSaveFragment fragment;
    private TextView homeText;
    private TextView companyText;
    private TextView syncText;
    private ListView listView;
    private View emptyView;
    private String home = "";
    private String company = "";
    /** The sync button; it turns (syncAnimation) while a sync runs. */
    public SkinImageView syncButton;
    public Animation syncAnimation;

    @Override
    public void attach(BasePresenterFragment<?> page) {
        this.fragment = (AutoSaveFragment) page;
    }

    @Override
    public void detach() {
        stopSyncAnimation();
        fragment = null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.auto_fragment_save, container, false);
    }

    @Override
    public void initView(View view) {
        homeText = (TextView) view.findViewById(R.id.auto_save_home_text);
        companyText = (TextView) view.findViewById(R.id.auto_save_company_text);
        syncText = (TextView) view.findViewById(R.id.auto_save_sync_text);
        syncButton = (SkinImageView) view.findViewById(R.id.auto_save_sync_button);
        listView = (ListView) view.findViewById(R.id.auto_save_list);
        emptyView = view.findViewById(R.id.auto_save_empty);
        listView.setEmptyView(emptyView);
        homeText.setText(home);
        companyText.setText(company);

        view.findViewById(R.id.auto_save_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.onBackPressed();
                }
            }
        });
        view.findViewById(R.id.auto_save_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommonPointClick(true);
            }
        });
        view.findViewById(R.id.auto_save_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommonPointClick(false);
            }
        });
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.scheduleSync2();
                }
            }
        });
    }

    /** A set home (company) is handled like a tapped favourite; an unset one is picked on the search page. */
    private void onCommonPointClick(boolean isHome) {
        if (fragment == null) {
            return;
        }
        FavoritePOI poi = isHome ? fragment.homePoi : fragment.companyPoi;
        boolean isSet = isHome ? fragment.isHomeSet() : fragment.isCompanySet();
        if (isSet && poi != null) {
            fragment.onPoiSelected(poi);
        } else {
            int type = isHome ? PoiAddType.HOME : PoiAddType.COMPANY;
            PoiAddType.setCurrentType(type);
            fragment.openPoiSearch(type);
        }
    }

    @Override
    public void setAdapter(final FavoriteListAdapter adapter) {
        listView.setAdapter(adapter);
        adapter.onItemMenuClickListener = new FavoriteListAdapter.OnItemMenuClickListener() {
            @Override
            public void onItemMenuClick(int position, View anchor) {
                FavoritePOI poi = adapter.getItem(position);
                if (fragment == null || poi == null) {
                    return;
                }
                if (fragment.syncCallback != null) {
                    fragment.syncCallback.dismiss();
                }
                fragment.syncCallback = new FavoriteMenu(anchor.getContext(), new PoiTopCallback(fragment, poi));
                fragment.syncCallback.show(anchor);
            }
        };
    }

    @Override
    public void setHomeText(String text) {
        home = text;
        if (homeText != null) {
            homeText.setText(text);
        }
    }

    @Override
    public String getHomeText() {
        return home;
    }

    @Override
    public void setCompanyText(String text) {
        company = text;
        if (companyText != null) {
            companyText.setText(text);
        }
    }

    @Override
    public String getCompanyText() {
        return company;
    }

    @Override
    public void setSyncText(String text) {
        if (syncText != null) {
            syncText.setText(text);
        }
    }

    /** Stops the turning sync button and makes it tappable again. */
    public void stopSyncAnimation() {
        if (syncButton == null) {
            return;
        }
        syncButton.clearAnimation();
        syncButton.setImageResource(R.drawable.auto_save_sync_icon, R.drawable.auto_save_sync_icon);
        syncButton.setClickable(true);
    }
}
