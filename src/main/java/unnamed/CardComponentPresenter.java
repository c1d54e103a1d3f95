package unnamed;

import android.text.TextUtils;

import com.autonavi.common.model.AutoPOI;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.map.main.card.view.PoiDeepInfoView;
import com.autonavi.map.main.card.view.PoiView;
import com.autonavi.map.main.card.view.TrafficView;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;

/**
 * The cards of the main map (mode TYPE_CARD): the card of the POI or point at the map's centre,
 * one at a time. Each kind of card is made once and reused; the main map view picks the card for
 * the centre and shows it through currentCard.
 */
public class CardComponentPresenter extends BaseMapComponent implements CardComponent, BasePoiCard.CardListener {
    private static final String TAG = "[mainmap].CardComponentView";

    public final CenterPoiManager centerPoiManager = new CenterPoiManager();
    public AutoMapPoi currentPoi;
    public BasePoiCard currentCard;
    public DestinationCardView destinationCard;
    public PoiDeepInfoView deepInfoCard;
    public PoiView poiCard;
    public TrafficView trafficCard;
    /** The last state a card told (BasePoiCard.STATE_), 0 before any. */
    public int cardState;

    public CardComponentPresenter(MapViewContract<?> mapView, AutoNodeFragment nodeFragment) {
        super(mapView, nodeFragment);
    }

    @Override
    public int getType() {
        return TYPE_CARD;
    }

    @Override
    public void initView() {
        centerPoiManager.clear();
    }

    @Override
    public boolean isShowing() {
        return currentCard != null && currentCard.isShowing();
    }

    @Override
    public void hideCard() {
        if (currentCard != null && currentCard.isShowing()) {
            currentCard.hide();
            mapView.notifyModeChanged(TYPE_CARD);
            notifyCardState(BasePoiCard.STATE_HIDDEN);
        }
    }

    /** The user moved the map: a shown card is made small. */
    public void onMapMoved() {
        if (currentCard != null && currentCard.isShowing()) {
            currentCard.collapse();
            notifyCardState(BasePoiCard.STATE_COLLAPSED);
        }
    }

    /** Keeps the state of the cards (shown, collapsed, hidden). */
    public void notifyCardState(int state) {
        Logger.debug(TAG, "notifyCardState {?}", Integer.valueOf(state));
        this.cardState = state;
    }

    @Override
    public void onCardStateChanged(BasePoiCard card, int state) {
        if (card == currentCard) {
            this.cardState = state;
        }
    }

    /** A card found the address of its POI: it is the current POI now. */
    @Override
    public void onPoiUpdated(AutoMapPoi poi) {
        if (poi != null) {
            this.currentPoi = poi;
        }
    }

    /** The more menu covers the map: the card goes. */
    @Override
    public void onOtherShow(int mode) {
        if (mode == TYPE_MORE) {
            hideCard();
        }
    }

    /**
     * A bundle for the main map hides the card; a POI handed over to be shown (key_action
     * "action_show_poi", as a link to view a place sends it) comes up on the POI card with the map
     * on it.
     */
    @Override
    public void onNewBundle(NodeFragmentBundle bundle) {
        hideCard();
        Object poi = bundle != null ? bundle.getObject("poi") : null;
        if (!"action_show_poi".equals(bundle != null ? bundle.getString("key_action") : null) || !(poi instanceof POI)) {
            return;
        }
        currentPoi = ((POI) poi).as(AutoMapPoi.class);
        MapView map = mapView.getMapManager().getMapView();
        map.setFreeMode(true, -9999.0f);
        map.moveTo(currentPoi.getPoint());
        if (mapView.allowMode(TYPE_CARD)) {
            if (poiCard == null) {
                poiCard = new PoiView(currentPoi, nodeFragment, mapView, this);
                poiCard.setOnActionListener(new PoiViewListener(this));
            }
            currentCard = poiCard;
            currentCard.setClicked(true);
            currentCard.showPoi(currentPoi);
            mapView.applyMode(TYPE_CARD);
        }
    }

    /** While the main map is shown, the taps on its labels and blank points come to its card. */
    @Override
    public void onShow() {
        super.onShow();
        AutoMainMapBLManager.InstanceHolder.getInstance().setMapClickListener(new MapCenterEventObserver(null, this));
    }

    @Override
    public void onHide() {
        super.onHide();
        AutoMainMapBLManager.InstanceHolder.getInstance().setMapClickListener(null);
    }

    /** A label tapped on the map: its POI is the clicked centre, drawn there; the map view shows its card. */
    public void onLabelClick(MapLabelItem item) {
        POI poi = PoiFactory.createPoi(item.name, new GeoPoint(item.pixel20X, item.pixel20Y));
        if (!TextUtils.isEmpty(item.poiid) && !"0".equals(item.poiid)) {
            poi.setId(item.poiid);
        }
        drawCenter(poi, CenterPoiManager.CENTER_TYPE_POI);
    }

    /** A blank point tapped on the map: the point is the clicked centre, drawn there. */
    public void onMapClick(GeoPoint point) {
        drawCenter(PoiFactory.createPoi(null, point), CenterPoiManager.CENTER_TYPE_POINT);
    }

    private void drawCenter(POI poi, int centerType) {
        centerPoiManager.setCenterPoi(poi.as(AutoPOI.class), centerType, 1);
        mapView.getMapManager().getMapView().getMapCenter().drawCenter(3, true, null, poi.getPoint());
    }

    @Override
    public void release() {
        hideCard();
        currentCard = null;
    }

    /** Closing the deep info card hides it. */
    public static final class PoiDeepInfoListener implements BasePoiCard.OnActionListener {
        private final CardComponentPresenter presenter;

        public PoiDeepInfoListener(CardComponentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClose(BasePoiCard card) {
            presenter.mapView.notifyModeChanged(TYPE_CARD);
            presenter.notifyCardState(BasePoiCard.STATE_HIDDEN);
        }

        @Override
        public void onAction(BasePoiCard card, int action) {
            Logger.debug(TAG, "deep info card action {?}", Integer.valueOf(action));
        }
    }

    /** Closing the POI card hides it. */
    public static final class PoiViewListener implements BasePoiCard.OnActionListener {
        private final CardComponentPresenter presenter;

        public PoiViewListener(CardComponentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClose(BasePoiCard card) {
            presenter.mapView.notifyModeChanged(TYPE_CARD);
            presenter.notifyCardState(BasePoiCard.STATE_HIDDEN);
        }

        @Override
        public void onAction(BasePoiCard card, int action) {
            Logger.debug(TAG, "poi card action {?}", Integer.valueOf(action));
        }
    }
}
