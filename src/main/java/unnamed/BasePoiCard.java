package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.model.AutoMapPoi;

/**
 * Base of the cards the main map shows for a POI or point (POI card, deep info card, traffic
 * event card, my-position card, destination card). The card component shows one card at a time:
 * showPoi shows the card for a POI (updatePoi fills it), hide / close takes it away, collapse makes
 * it small while the map is moved. A card finds the address of its point with its reverse
 * geocoder, puts its views into a container of the map page (showInContainer, attachToContainer),
 * and offers the buttons every card has: go there, close, address, nearby search and favorite.
 * It tells its listener when its state or its POI changes and its action listener when the user
 * closes it or uses a button that the card component handles.
 */
public abstract class BasePoiCard implements View.OnTouchListener {
    private static final String TAG = "[mainmap].BasePoiCard";
    /** Card states told to the listener. */
    public static final int STATE_SHOWN = 1;
    public static final int STATE_COLLAPSED = 2;
    public static final int STATE_HIDDEN = 3;
    /** Actions told to the action listener. */
    public static final int ACTION_ADDRESS = 1;
    public static final int ACTION_NEARBY = 2;
    public static final int ACTION_GO = 3;

    public AutoMapPoi poi;
    public final AutoNodeFragment fragment;
    /** The map page the card is shown on. */
    public final MapViewContract<?> mapPage;
    public final CardListener listener;
    /** Finds the name and address of the card's point. */
    public final PoiReverseGeocoder poiSearcher;
    /** Whether the full card is shown (false: only the small preview or nothing). */
    public boolean loadingMode;
    protected OnActionListener actionListener;
    /** Whether the card was opened by a click on the map (not by moving the map). */
    protected boolean clicked;
    private boolean showing;
    private boolean collapsed;

    /** Told by a card when it was shown, collapsed or hidden, and when its POI got its address. */
    public interface CardListener {
        void onCardStateChanged(BasePoiCard card, int state);

        void onPoiUpdated(AutoMapPoi poi);
    }

    /** Told when the user acts on a card: closes it or uses one of its buttons. */
    public interface OnActionListener {
        void onClose(BasePoiCard card);

        void onAction(BasePoiCard card, int action);
    }

    /** Plans a route from the car to the card's point. */
    public final View.OnClickListener goClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (poi == null) {
                return;
            }
            DriveService drive = (DriveService) fragment.getServiceByName("module_service_drive");
            if (drive != null) {
                drive.startRoute(fragment.getFragmentContainer(), null, poi);
            }
            notifyAction(ACTION_GO);
        }
    };

    public final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            close();
        }
    };

    public final View.OnClickListener addressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            notifyAction(ACTION_ADDRESS);
        }
    };

    public final View.OnClickListener nearbyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            notifyAction(ACTION_NEARBY);
        }
    };

    /** Saves the card's point as a favorite, or deletes it when it is one. */
    public final View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (poi == null) {
                return;
            }
            if (FavoriteBLManager.isFavorite(poi)) {
                FavoriteBLManager.deleteFavorite(poi);
            } else {
                MapController map = mapPage.getMapManager();
                FavoriteOverlayBLManager.getInstance().saveAndAddFavorite(map != null ? map.getMapView() : null, poi);
            }
            refreshFavoriteState();
        }
    };

    protected BasePoiCard(AutoMapPoi poi, AutoNodeFragment fragment, MapViewContract<?> mapPage, CardListener listener) {
        this.poi = poi;
        this.fragment = fragment;
        this.mapPage = mapPage;
        this.listener = listener;
        this.poiSearcher = new PoiReverseGeocoder(fragment != null ? fragment.getFragmentContainer() : null);
    }

    // ---- what the card component calls

    public void showPoi(AutoMapPoi poi) {
        Logger.debug(TAG, "showPoi {?}", getClass().getSimpleName());
        this.showing = true;
        this.collapsed = false;
        updatePoi(poi);
        onShow();
        notifyState(STATE_SHOWN);
    }

    /** The card was shown for its POI. */
    public void onShow() {
    }

    /** A touch on the card's views; the card does not take it by default. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void hide() {
        if (showing) {
            close();
        }
    }

    public void collapse() {
        if (!showing || collapsed) {
            return;
        }
        this.collapsed = true;
        onCollapse();
        notifyState(STATE_COLLAPSED);
    }

    /** Makes the card small (the map is moved); by default the card stays as it is. */
    protected void onCollapse() {
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    // ---- what the cards override

    /** Takes the POI the card shows; subclasses fill their views after calling this. */
    public void updatePoi(AutoMapPoi poi) {
        this.poi = poi;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Closes the card: its views go, the listeners are told. */
    public void close() {
        boolean wasShowing = showing;
        this.showing = false;
        this.collapsed = false;
        if (wasShowing) {
            notifyState(STATE_HIDDEN);
        }
        if (actionListener != null) {
            actionListener.onClose(this);
        }
    }

    /** Drops the card's views, so they are made anew when it shows next (the screen changed). */
    public void releaseViews() {
    }

    /** The map page is left while the card is up. */
    public void onDeactivate() {
    }

    /** Marks the card's POI as saved or not, as the favorites have it now. */
    public void refreshFavoriteState() {
        if (poi != null) {
            poi.setIsSave(FavoriteBLManager.isFavorite(poi));
        }
    }

    /** The card is no longer used: pending lookups stop and its views go. */
    public void destroy() {
        poiSearcher.cancel();
        releaseViews();
        this.showing = false;
    }

    /** Shows the card's view in the container of the page. */
    protected void showInContainer(ConstraintLayout container, View cardView) {
        if (container == null || cardView == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        if (cardView.getParent() == null) {
            container.addView(cardView);
        }
        cardView.setVisibility(View.VISIBLE);
        cardView.bringToFront();
    }

    /** Places the view (by id) at the bottom left of the container. */
    protected void attachToContainer(ConstraintLayout container, int viewId) {
        if (container == null || viewId == View.NO_ID) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(container);
    }

    protected void notifyState(int state) {
        if (listener != null) {
            listener.onCardStateChanged(this, state);
        }
    }

    protected void notifyAction(int action) {
        if (actionListener != null) {
            actionListener.onAction(this, action);
        }
    }
}
