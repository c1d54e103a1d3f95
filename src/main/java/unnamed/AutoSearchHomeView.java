package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * View of the search home page: the search entry, the city the offline search runs in, the saved
 * home and company, picking a point or a favorite on the map, and a drawer panel that takes the
 * back key while it is open.
 */
public class AutoSearchHomeView implements BaseView<AutoSearchHomePresenter> {
    private final AutoNodeFragment fragment;
    private AutoSearchHomePresenter presenter;
    public View rootView;
    public Drawer drawer;
    private TextView cityText;
    private TextView homeText;
    private TextView companyText;

    public AutoSearchHomeView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(AutoSearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        rootView = LayoutInflater.from(fragment.getHostContext()).inflate(R.layout.auto_search_home_fragment, null);
        drawer = new Drawer(rootView.findViewById(R.id.auto_search_home_drawer));
        cityText = (TextView) rootView.findViewById(R.id.auto_search_home_city);
        homeText = (TextView) rootView.findViewById(R.id.auto_search_home_home);
        companyText = (TextView) rootView.findViewById(R.id.auto_search_home_company);
        rootView.findViewById(R.id.auto_search_home_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getHostActivity().onBackPressed();
            }
        });
        homeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openHomeCompany(true);
                }
            }
        });
        companyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openHomeCompany(false);
                }
            }
        });
        rootView.findViewById(R.id.auto_search_home_pick_on_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openPickOnMap(false);
                }
            }
        });
        rootView.findViewById(R.id.auto_search_home_favorites_on_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openPickOnMap(true);
                }
            }
        });
        rootView.findViewById(R.id.auto_search_home_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openKeywordSearch();
                }
            }
        });
        return rootView;
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }

    /** Shows the city the offline search runs in. */
    public void setCityName(String cityName) {
        if (cityText != null) {
            cityText.setText(cityName);
        }
    }

    /** Shows the saved home and company; the default labels stay for one not set. */
    public void setHomeCompany(FavoritePOI home, FavoritePOI company) {
        if (homeText != null) {
            homeText.setText(home != null && !TextUtils.isEmpty(home.getName()) ? home.getName()
                    : fragment.getResString(R.string.common_add_home_btn_text));
        }
        if (companyText != null) {
            companyText.setText(company != null && !TextUtils.isEmpty(company.getName()) ? company.getName()
                    : fragment.getResString(R.string.common_add_company_btn_text));
        }
    }

    /**
     * A panel that slides over the page; closing it hides it, with a fade when animated.
     */
    public static class Drawer {
        private final View panel;

        public Drawer(View panel) {
            this.panel = panel;
        }

        public boolean isOpen() {
            return panel != null && panel.getVisibility() == View.VISIBLE;
        }

        public void open(boolean animate) {
            if (panel == null) {
                return;
            }
            if (animate) {
                AnimUtils.fadeIn(panel, null);
            }
            panel.setVisibility(View.VISIBLE);
        }

        public void close(boolean animate) {
            if (panel == null) {
                return;
            }
            if (!animate) {
                panel.setVisibility(View.GONE);
                return;
            }
            AnimUtils.fadeOut(panel, new AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    panel.setVisibility(View.GONE);
                    panel.setAlpha(1f);
                }
            });
        }
    }
}
