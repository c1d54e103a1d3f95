package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.autonavi.auto.search.view.AddPoiMenu;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * View of the pick-a-point page: the map stays visible, and a card at the bottom shows the name and
 * address of the point picked on it. The card's add button hands the point back to the page that
 * opened this one (key "result_poi") and closes the page; its back button closes the page.
 */
public class SelectPoiFromMapView implements BaseView<ViewCallback<SelectPoiFromMapContract>>, SelectPoiFromMapContract {
    /** Key under which the picked point goes back to the caller. */
    public static final String RESULT_POI_KEY = "result_poi";

    private final AutoNodeFragment fragment;
    private ViewCallback<SelectPoiFromMapContract> presenter;
    private FrameLayout rootView;
    private AddPoiMenu card;
    /** The point the card shows; null while nothing is picked. */
    private POI shownPoi;
    private String title = "";
    private String subtitle = "";

    public SelectPoiFromMapView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(ViewCallback<SelectPoiFromMapContract> presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        Context context = fragment.getHostContext();
        rootView = new FrameLayout(context);
        card = new AddPoiMenu(context, context.getResources().getDisplayMetrics().widthPixels);
        card.listener = new AddPoiMenu.Listener() {
            @Override
            public void onNavigate() {
                confirm();
            }

            @Override
            public void onBack() {
                NodeFragment.popFragment();
            }
        };
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(card, params);
        card.setVisibility(View.GONE);
        FavoriteOverlayBLManager.getInstance().clickListener = new FavoriteOverlayBLManager.OnFavoriteClickListener() {
            @Override
            public void onFavoriteClick(FavoritePOI mapPOI) {
                if (presenter != null) {
                    presenter.onFavoritePoiClick(mapPOI);
                }
            }
        };
        return rootView;
    }

    /** Hands the shown point back to the opening page and closes this one. */
    private void confirm() {
        if (shownPoi == null) {
            return;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(RESULT_POI_KEY, shownPoi);
        fragment.setResult(NodeFragment.ResultType.OK, bundle);
        // the result may open a page over this one (the route page's progress while it replans)
        fragment.finishFragment();
    }

    @Override
    public View restoreView() {
        View view = inflateView();
        if (shownPoi != null) {
            showCardText(title, subtitle);
        }
        return view;
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
        FavoriteOverlayBLManager.getInstance().clickListener = null;
        rootView = null;
        card = null;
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

    @Override
    public void refreshView() {
        if (shownPoi != null) {
            showCardText(title, subtitle);
        }
    }

    @Override
    public MapView getMapView() {
        return fragment.getDelegate();
    }

    @Override
    public void clearCard() {
        title = "";
        subtitle = "";
        showCardText(title, subtitle);
    }

    @Override
    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        showCardText(this.title, subtitle);
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
        showCardText(title, this.subtitle);
    }

    @Override
    public void setAddress(String address) {
        setSubtitle(address);
    }

    @Override
    public void showPoi(POI poi) {
        if (poi == null) {
            return;
        }
        shownPoi = poi;
        title = poi.getName() == null ? "" : poi.getName();
        subtitle = poi.getAddr() == null ? "" : poi.getAddr();
        showCardText(title, subtitle);
    }

    @Override
    public void showPoiCard(FavoritePOI poi) {
        if (poi == null) {
            return;
        }
        shownPoi = poi;
        // a favorite shows the name the user gave it
        String name = !TextUtils.isEmpty(poi.getCustomName()) ? poi.getCustomName() : poi.getName();
        title = name == null ? "" : name;
        subtitle = poi.getAddr() == null ? "" : poi.getAddr();
        showCardText(title, subtitle);
        // the card tells the presenter of its new text once it is shown, after the caller is done
        // (a lookup's answer clears the presenter's lookup flag after showing the point)
        if (presenter != null && card != null) {
            final String shownTitle = title;
            final String shownSubtitle = subtitle;
            card.post(new Runnable() {
                @Override
                public void run() {
                    presenter.onCardTextChanged(shownTitle, shownSubtitle);
                }
            });
        }
    }

    @Override
    public void updatePoiCard(POI poi) {
        showPoi(poi);
    }

    private void showCardText(String name, String address) {
        if (card == null) {
            return;
        }
        card.setVisibility(TextUtils.isEmpty(name) && TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        card.setPoiInfo(name, address);
    }
}
