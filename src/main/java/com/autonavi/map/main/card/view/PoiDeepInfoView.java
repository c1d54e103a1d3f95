/*
 * Drives a map POI card that shows a point's name, address, category details and distance or
 * travel time, loading the details asynchronously. updatePoi is the entry point. It resets the
 * card, then either binds a POI that is already resolved or requests deep info over the network
 * with a timeout. A timeout, a non-success code or an error falls back to a reverse-geocode
 * lookup, and the card goes straight to that lookup when offline. In parallel it obtains an ETA
 * result, again with a timeout that falls back to a computed distance. Each request captures a
 * timestamp state id, and callbacks and timeouts drop any result whose id no longer matches
 * currentStateId or etaStateId.
 */
package com.autonavi.map.main.card.view;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.map.main.util.EtaRequest;
import com.autonavi.map.main.util.deepinfo.DeepInfoAutoParam;
import com.autonavi.map.main.util.deepinfo.DeepInfoUrl;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomCardView;

import java.util.ArrayList;

import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.BasePoiCard;
import unnamed.MapViewContract;
import unnamed.ComponentManagerService;
import unnamed.CountdownTimer;
import unnamed.DeepInfoCallbackAdapter;
import unnamed.DeepInfoTaskAdapter;
import unnamed.DistanceCalculator;
import unnamed.DistanceFormatter;
import unnamed.FavoriteBLManager;
import unnamed.FavoriteNameFormatter;
import unnamed.ThreadUtils;

/**
 * Also listens for layout changes of the address text. That listener is registered only in
 * releaseViews and decides whether the cover image is shown.
 */
public final class PoiDeepInfoView extends BasePoiCard implements View.OnLayoutChangeListener {
    /**
     * Fires when deep info has not arrived in time. It acts only if the mission id matches the
     * last started timer and the task's state id is still current, so a timer left over from an
     * earlier show does nothing. It then cancels the request and any running lookup, and starts a
     * reverse-geocode lookup for the same state.
     */
    private CountdownTimer.CountdownListener loadInfoTimeoutMission = new CountdownTimer.CountdownListener() {

        @Override
        public final void onTimeout(int missionId, CountdownTimer.CountdownTask countdownTask) {
            Logger.logDebug("[mainmap].PoiDeepInfoView", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", Integer.valueOf(PoiDeepInfoView.this.loadInfoTimeoutId), Integer.valueOf(missionId), Long.valueOf(PoiDeepInfoView.this.currentStateId), Long.valueOf(countdownTask.stateId));
            if (PoiDeepInfoView.this.loadInfoTimeoutId == missionId && countdownTask.stateId == PoiDeepInfoView.this.currentStateId) {
                if (PoiDeepInfoView.this.deepInfoRequest != null) {
                    PoiDeepInfoView.this.deepInfoRequest.cancel();
                }
                PoiDeepInfoView.this.poiSearcher.cancel();
                PoiDeepInfoView.this.poiSearcher.reverseGeocodePoi(PoiDeepInfoView.this.poi, new AutoMapPoiCallback(PoiDeepInfoView.this.currentStateId));
            }
        }
    };
    /**
     * Id returned by CountdownTimer.start for the deep info timeout, and -1 before the first
     * start. close and each result callback cancel the timer by this id.
     */
    private int loadInfoTimeoutId = -1;
    /**
     * Handle of the latest deep info request. Alongside the state id, the callbacks read its
     * isCancelled flag to drop results that arrive after close or after a timeout.
     */
    private Callback.Cancelable deepInfoRequest = null;
    /**
     * Handle of the latest ETA request. cancelEtaRequest cancels it, and AutoEtaCallback checks
     * its isCancelled flag before applying a result.
     */
    private Callback.Cancelable etaRequest = null;
    /**
     * Id of the ETA timeout timer. showPoiInfo asks whether it is still running so it does not
     * overwrite a distance the ETA round is about to supply.
     */
    private int etaTimeoutMissionId = -1;
    private View lookupPeripheryView;
    /**
     * This initializer runs after the superclass constructor returns, so it sees whatever mapPage
     * that constructor left.
     */
    private ConstraintLayout cardTopLayout = ((ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top));
    private TextView subText;
    protected ImageView poiIcon;
    private TextView saveText;
    /**
     * Fires when the ETA answer is late. If the mission id and the ETA state id still match, it
     * cancels the request and shows the distance computed from the current position instead.
     */
    private CountdownTimer.CountdownListener etaTimeoutMission = new CountdownTimer.CountdownListener() {

        @Override
        public final void onTimeout(int missionId, CountdownTimer.CountdownTask countdownTask) {
            Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent mETATimeoutMission mETATimeoutMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", Integer.valueOf(PoiDeepInfoView.this.etaTimeoutMissionId), Integer.valueOf(missionId), Long.valueOf(PoiDeepInfoView.this.etaStateId), Long.valueOf(countdownTask.stateId));
            if (PoiDeepInfoView.this.etaTimeoutMissionId == missionId && countdownTask.stateId == PoiDeepInfoView.this.etaStateId) {
                PoiDeepInfoView.this.cancelEtaRequest();
                PoiDeepInfoView.this.showDistance(PoiDeepInfoView.this.getDistanceToPoi());
            }
        }
    };
    protected TextView addressDetailsText;
    protected TextView openTimeText;
    private View collectionView;
    private TextView distanceText;
    private TextView typeText;
    private View contentView;
    protected TextView addressText;
    protected TextView carText;

    protected SkinImageView coverImage;
    protected CustomCardView moveMapCard;

    private SkinImageView searchBg;
    private SkinFontTextView searchText;
    private SkinImageView collectionBg;
    private SkinFontTextView likeText;
    private SkinFontTextView likedText;
    private SkinTextView nearbyText;
    private SkinImageView divingLine;

    /**
     * Timestamp of the latest deep info or lookup round, and -1 before the first. Any callback
     * holding a different value is ignored.
     */
    long currentStateId = -1;
    /**
     * Same scheme as currentStateId, but for the ETA round. Deep info callbacks compare only
     * currentStateId and ETA callbacks compare only this field.
     */
    long etaStateId = -1;

    public PoiDeepInfoView(AutoMapPoi autoMapPoi, AutoNodeFragment autoNodeFragment, MapViewContract<?> cardConfig, BasePoiCard.CardListener cardCallback) {
        super(autoMapPoi, autoNodeFragment, cardConfig, cardCallback);
        // The shared top container is made visible. The card itself stays INVISIBLE until
        // showInContainer runs from updatePoi or from a callback.
        this.cardTopLayout.setVisibility(View.VISIBLE);
        if (this.contentView != null) {
            this.contentView.setVisibility(View.INVISIBLE);
        }
        // Inflated with attachToRoot false and then added explicitly. The inflated root gets
        // layout params generated by the container and becomes its child.
        this.contentView = LayoutInflater.from(fragment.getFragmentContainer().getContext()).inflate(R.layout.layout_poi_deep_info_index, this.cardTopLayout, false);
        // A clickable view consumes touches, so taps on empty parts of the card do not reach views
        // beneath it.
        this.contentView.setClickable(true);
        this.cardTopLayout.addView(this.contentView);
        this.contentView.setVisibility(View.INVISIBLE);
        this.saveText = (TextView) this.contentView.findViewById(R.id.stv_text1);
        this.subText = (TextView) this.contentView.findViewById(R.id.stv_text2);
        this.collectionView = this.contentView.findViewById(R.id.cbw_collection);
        this.collectionView.setOnClickListener(this.favoriteClickListener);
        this.lookupPeripheryView = this.contentView.findViewById(R.id.cbw_lookuptheperiphery);
        this.lookupPeripheryView.setOnClickListener(this.nearbyClickListener);
        this.contentView.findViewById(R.id.cbm_go).setOnClickListener(this.goClickListener);
        this.contentView.findViewById(R.id.sftv_close).setOnClickListener(this.closeClickListener);
        this.poiIcon = (ImageView) this.contentView.findViewById(R.id.siv_auto_poicard_ic_default);
        this.distanceText = (TextView) this.contentView.findViewById(R.id.stv_text_distance);
        this.typeText = (TextView) this.contentView.findViewById(R.id.stv_text_type);
        this.addressDetailsText = (TextView) this.contentView.findViewById(R.id.stv_text_addressdetails);
        this.openTimeText = (TextView) this.contentView.findViewById(R.id.stv_text_opentime);
        this.addressText = (TextView) this.contentView.findViewById(R.id.stv_text_address);
        this.addressText.setOnClickListener(this.addressClickListener);
        this.carText = (TextView) this.contentView.findViewById(R.id.stv_text_car);
        this.coverImage = (SkinImageView) this.contentView.findViewById(R.id.siv_cover);
        this.coverImage.setVisibility(View.GONE);
        this.moveMapCard = (CustomCardView) this.contentView.findViewById(R.id.cc_move_map);
        // The icon-style button views are looked up only for layout type 1. In any other layout
        // they stay null, so areSkinViewsReady is false and updateButtons and the icon part of
        // setSaveState do nothing.
        if (AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            this.searchBg = (SkinImageView) this.contentView.findViewById(R.id.siv_search_bg);
            this.searchText = (SkinFontTextView) this.contentView.findViewById(R.id.sftv_search);
            this.collectionBg = (SkinImageView) this.contentView.findViewById(R.id.siv_collection_bg);
            this.likeText = (SkinFontTextView) this.contentView.findViewById(R.id.sftv_like);
            this.likedText = (SkinFontTextView) this.contentView.findViewById(R.id.sftv_liked);
            this.nearbyText = (SkinTextView) this.contentView.findViewById(R.id.stv_text_nearby);
            this.divingLine = (SkinImageView) this.contentView.findViewById(R.id.siv_diving_line);
        }
        // Both steps read views found just above, so they run last.
        adjustIconMargin();
        updateButtons();
    }

    @Override
    public final void releaseViews() {
        super.releaseViews();
        // Rebuilds the whole card: the container is found again from the page, the old card is
        // removed and a fresh one is inflated. Every view reference and click listener is then
        // bound anew.
        this.cardTopLayout = (ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
        this.cardTopLayout.setVisibility(View.VISIBLE);

        if (this.contentView != null) {
            // Removing the previous view first leaves only the new card inside the container.
            this.cardTopLayout.removeView(this.contentView);
        }
        this.contentView = LayoutInflater.from(fragment.getFragmentContainer().getContext()).inflate(R.layout.layout_poi_deep_info_index, this.cardTopLayout, false);
        this.contentView.setClickable(true);
        this.cardTopLayout.addView(this.contentView);
        // Unlike the constructor, this path also passes the new view's id to attachToContainer
        // before hiding it.
        attachToContainer(this.cardTopLayout, this.contentView.getId());
        this.contentView.setVisibility(View.INVISIBLE);
        this.saveText = (TextView) this.contentView.findViewById(R.id.stv_text1);
        this.subText = (TextView) this.contentView.findViewById(R.id.stv_text2);
        this.collectionView = this.contentView.findViewById(R.id.cbw_collection);
        this.collectionView.setOnClickListener(this.favoriteClickListener);
        this.lookupPeripheryView = this.contentView.findViewById(R.id.cbw_lookuptheperiphery);
        this.lookupPeripheryView.setOnClickListener(this.nearbyClickListener);
        this.contentView.findViewById(R.id.cbm_go).setOnClickListener(this.goClickListener);
        this.contentView.findViewById(R.id.sftv_close).setOnClickListener(this.closeClickListener);
        this.poiIcon = (ImageView) this.contentView.findViewById(R.id.siv_auto_poicard_ic_default);
        this.distanceText = (TextView) this.contentView.findViewById(R.id.stv_text_distance);
        this.typeText = (TextView) this.contentView.findViewById(R.id.stv_text_type);
        this.addressDetailsText = (TextView) this.contentView.findViewById(R.id.stv_text_addressdetails);
        this.openTimeText = (TextView) this.contentView.findViewById(R.id.stv_text_opentime);
        // The layout listener is taken off the old address view before the reference is replaced,
        // so a discarded view no longer calls onLayoutChange.
        if (this.addressText != null) {
            this.addressText.removeOnLayoutChangeListener(this);
        }
        this.addressText = (TextView) this.contentView.findViewById(R.id.stv_text_address);
        this.addressText.setOnClickListener(this.addressClickListener);
        this.carText = (TextView) this.contentView.findViewById(R.id.stv_text_car);
        this.coverImage = (SkinImageView) this.contentView.findViewById(R.id.siv_cover);
        this.coverImage.setVisibility(View.GONE);
        this.moveMapCard = (CustomCardView) this.contentView.findViewById(R.id.cc_move_map);
        if (AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            this.searchBg = (SkinImageView) this.contentView.findViewById(R.id.siv_search_bg);
            this.searchText = (SkinFontTextView) this.contentView.findViewById(R.id.sftv_search);
            this.collectionBg = (SkinImageView) this.contentView.findViewById(R.id.siv_collection_bg);
            this.likeText = (SkinFontTextView) this.contentView.findViewById(R.id.sftv_like);
            this.likedText = (SkinFontTextView) this.contentView.findViewById(R.id.sftv_liked);
            this.nearbyText = (SkinTextView) this.contentView.findViewById(R.id.stv_text_nearby);
            this.divingLine = (SkinImageView) this.contentView.findViewById(R.id.siv_diving_line);
        }
        // In display modes 2 and 4 the cover image stays hidden and no layout listener is
        // attached. In any other mode, onLayoutChange decides the cover's visibility whenever the
        // address text moves.
        if (AppConfig2.ConfigHolder.getInstance().displayInfo.displayMode == 2 || AppConfig2.ConfigHolder.getInstance().displayInfo.displayMode == 4) {
            this.coverImage.setVisibility(View.GONE);
        } else {
            this.addressText.addOnLayoutChangeListener(this);
        }
        adjustIconMargin();
        updateButtons();
    }

    private void adjustIconMargin() {
        // The icon's top margin is set from a dimension resource only when the named component is
        // present, the layout type is 1 and the icon view exists. The margin is written into the
        // existing LayoutParams object rather than setting new params.
        ComponentManagerService componentManagerService = (ComponentManagerService) fragment.getServiceByName("component_manager_service");
        if (componentManagerService.containsComponent("volvo") && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1 && this.poiIcon != null) {
            ((ConstraintLayout.LayoutParams) this.poiIcon.getLayoutParams()).topMargin = AppContextHolder.getDimensionPixelSize(R.dimen.auto_dimen2_61_portrait);
        }
    }

    @Override
    public final boolean isShowing() {
        // Reports the visibility of the card view only, not of the top container.
        return this.contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void updatePoi(AutoMapPoi autoMapPoi) {
        super.updatePoi(autoMapPoi);
        // Nothing is reset or requested when this.poi is null after the superclass update.
        if (this.poi != null) {
            // Clears the category, hours, parking or fuel, and distance rows left by the previous
            // POI. The show helpers only ever turn these views visible, so without this reset
            // stale rows would remain.
            this.typeText.setVisibility(View.GONE);
            this.openTimeText.setVisibility(View.GONE);
            this.carText.setVisibility(View.GONE);
            this.distanceText.setText("");
            setSaveState(false);
            // Reverse state 1 is set by the callbacks once details are stored on the POI, so such
            // a POI binds immediately without a request.
            if (this.poi.getReverseState() == 1) {
                this.currentStateId = System.currentTimeMillis();
                showPoiInfo();
            } else {
                // Until details arrive, the card is shown right away with a placeholder name and a
                // loading address.
                this.addressDetailsText.setText(AppContextHolder2.context.getString(R.string.poicard_loading_addr));
                this.addressText.setText(AppContextHolder2.context.getString(R.string.poicard_default_name));
                showInContainer(this.cardTopLayout, this.contentView);
                if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context)) {
                    Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent requestDeepInfo");
                    this.currentStateId = System.currentTimeMillis();
                    // The timeout task carries the same state id, so the timeout listener can tell
                    // whether this round is still current.
                    CountdownTimer.CountdownTask countdownTask = new CountdownTimer.CountdownTask(3);
                    countdownTask.stateId = this.currentStateId;
                    // For example, if deep info has not answered after the 8000 given here,
                    // loadInfoTimeoutMission cancels the request and falls back to a
                    // reverse-geocode lookup for this state id.
                    this.loadInfoTimeoutId = CountdownTimer.getInstance().start(countdownTask, 8000, this.loadInfoTimeoutMission);
                    String id = this.poi.getId();
                    AutoDeepInfoCallback autoDeepInfoCallback = new AutoDeepInfoCallback(this.currentStateId);
                    DeepInfoCallbackAdapter deepInfoCallbackAdapter = new DeepInfoCallbackAdapter(autoDeepInfoCallback);
                    DeepInfoUrl deepInfoUrl = new DeepInfoUrl(id);
                    // The callback is wrapped by two adapters before the request is issued. The
                    // returned handle is kept for close and for the isCancelled checks.
                    this.deepInfoRequest = AppContextHolder2.request(new DeepInfoTaskAdapter(deepInfoCallbackAdapter), deepInfoUrl);

                } else {
                    // The offline path also takes a fresh state id, so a callback from an earlier
                    // show is dropped.
                    this.currentStateId = System.currentTimeMillis();
                    this.poiSearcher.reverseGeocodePoi(this.poi, new AutoMapPoiCallback(this.currentStateId));
                }
            }
            // A POI that already carries an ETA result is rendered from it, and no ETA request is
            // made.
            if (this.poi.getETAResult() != null) {
                this.etaStateId = System.currentTimeMillis();
                showTravelTime(this.poi);
                return;
            }
            // The position is read before the network check, but only the online branch passes it
            // to the ETA request.
            GeoPoint currentPosition = mapPage.getMapManager().getLocationManager().getLatestPosition();
            if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context)) {
                Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent requestETA");
                this.etaStateId = System.currentTimeMillis();
                // For example, if no ETA answer is back after the 2000 given here,
                // etaTimeoutMission cancels the request and shows the computed distance.
                CountdownTimer.CountdownTask timeoutTask = new CountdownTimer.CountdownTask(3);
                timeoutTask.stateId = this.etaStateId;
                this.etaRequest = EtaRequest.requestEta(new AutoEtaCallback(this.etaStateId), currentPosition, this.poi.getPoint());
                this.etaTimeoutMissionId = CountdownTimer.getInstance().start(timeoutTask, 2000, this.etaTimeoutMission);
                return;
            }
            // Offline with no stored ETA, only the distance computed from the latest position is
            // shown.
            showDistance(getDistanceToPoi());
            return;
        }
        return;
    }

    @Override
    public final void close() {
        // Cancels the ETA request, the deep info request, the lookup and the deep info timer, then
        // hides the card. Deep info and ETA callbacks check isCancelled on these handles, so
        // results arriving afterwards are dropped.
        cancelEtaRequest();
        if (this.deepInfoRequest != null) {
            this.deepInfoRequest.cancel();
        }
        this.poiSearcher.cancel();
        CountdownTimer.getInstance().cancel(this.loadInfoTimeoutId);
        Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo close stateId = {?}", Long.valueOf(this.currentStateId));
        hideCard();
        hideCard();
        super.close();
    }

    @Override
    public final void onDeactivate() {
        // Map mode 0 is left as it is. Any other mode is switched to mode 2 before the superclass
        // deactivation runs.
        if (mapPage.getMapManager().getMapView().mapMode != 0) {
            mapPage.getMapManager().getMapView().setMapMode(2, true, true);
        }
        super.onDeactivate();
    }

    private void hideCard() {
        // Hides both the shared top container and the card. close calls this, and showDefaultInfo
        // calls it before showing the card anew.
        Logger.logDebug("[mainmap].PoiDeepInfoView", "default close stateId = {?}", Long.valueOf(this.currentStateId));
        if (this.cardTopLayout != null) {
            this.cardTopLayout.setVisibility(View.INVISIBLE);
        }
        this.contentView.setVisibility(View.INVISIBLE);
    }

    private void showPoiInfo() {
        // Shows the card and binds the current POI. The computed distance is written only when
        // there is no ETA result and the ETA timer is no longer running, so a distance the ETA
        // round will supply is not overwritten.
        showInContainer(this.cardTopLayout, this.contentView);
        bindPoi(this.poi);
        if (this.poi.getETAResult() == null && !CountdownTimer.getInstance().isRunning(this.etaTimeoutMissionId)) {
            showDistance(getDistanceToPoi());
        }
    }

    /**
     * Fills the card from the POI. Without deep info it uses the POI's own name and address; with
     * deep info it uses those from deep info, sets the type icon and adds category rows. A saved
     * POI shows its favorite display name, and the favorite address when a favorite record is
     * found. Empty values fall back to placeholder strings.
     */
    private void bindPoi(AutoMapPoi autoMapPoi) {
        String name;
        String addr;
        setSaveState(autoMapPoi.getIsSave());
        // ETA rendering runs before the name and address binding, and writes the distance and
        // possibly the travel time row.
        if (autoMapPoi.getETAResult() != null) {
            showTravelTime(autoMapPoi);
        }
        DeepInfoAutoParam deepinfo = autoMapPoi.getDeepinfo();
        if (deepinfo == null) {
            FavoriteBLManager.getInstance();
            FavoritePOI favoritePoi = FavoriteBLManager.getFavoritePoi(autoMapPoi);
            if (autoMapPoi.getIsSave()) {
                name = FavoriteNameFormatter.getDisplayName(favoritePoi);
            } else {
                name = autoMapPoi.getName();
            }
            if (TextUtils.isEmpty(name)) {
                this.addressText.setText(AppContextHolder2.context.getString(R.string.poicard_default_name));
            } else {
                this.addressText.setText(name);
            }
            if (autoMapPoi.getIsSave() && favoritePoi != null) {
                addr = favoritePoi.getAddr();
            } else {
                addr = autoMapPoi.getAddr();
            }
            if (TextUtils.isEmpty(addr)) {
                this.addressDetailsText.setText(AppContextHolder2.context.getString(R.string.poicard_loading_addr));
            } else {
                this.addressDetailsText.setText(addr);
            }
            if (autoMapPoi.getETAResult() != null) {
                showDistance(autoMapPoi.getETAResult().getDistance());
            }
        } else {
            FavoriteBLManager.getInstance();
            FavoritePOI favorite = FavoriteBLManager.getFavoritePoi(autoMapPoi);
            if (autoMapPoi.getIsSave()) {
                name = FavoriteNameFormatter.getDisplayName(favorite);
            } else {
                name = deepinfo.getName();
            }
            if (autoMapPoi.getIsSave() && favorite != null) {
                addr = favorite.getAddr();
            } else {
                addr = deepinfo.getAddress();
            }
            Logger.logDebug("[mainmap].PoiDeepInfoView", "updateDeepInfo issave = {?}, name = {?}, address = {?}", Boolean.valueOf(autoMapPoi.getIsSave()), name, addr);
            this.addressText.setText(TextUtils.isEmpty(name) ? AppContextHolder2.context.getString(R.string.poicard_default_name) : name);
            this.addressDetailsText.setText(TextUtils.isEmpty(addr) ? AppContextHolder2.context.getString(R.string.poicard_loading_addr) : addr);
            DistanceFormatter.setPoiTypeIcon(this.poiIcon, deepinfo.getPoiType());
            String type = deepinfo.getType();
            // The type string chooses which rows appear. A null or unknown type matches no branch
            // and leaves only name, address and icon.
            if ("bank".equals(type)) {
                showType(deepinfo.getBankType());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo BANK type = {?}", deepinfo.getBankType());
            } else if ("dining".equals(type)) {
                showType(deepinfo.getDiningType());
                showBusinessHours(deepinfo.getDiningBusinessHours());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo DINING type = {?}", deepinfo.getDiningType());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo DINING getDiningBusinessHours = {?}", deepinfo.getDiningBusinessHours());
            } else if ("gasstation".equals(type)) {
                showType(deepinfo.getGasstationType());
                showGasstationInfo(deepinfo.getGasstations());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo GASSTATION type = {?}", deepinfo.getGasstationType());
            } else if ("hotel".equals(type)) {
                showType(deepinfo.getHotelType());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo HOTEL type = {?}", deepinfo.getHotelType());
            } else if ("park".equals(type)) {
                showType(deepinfo.getParkType());
                String parkFreeSpace = deepinfo.getParkFreeSpace();
                String parkSumSpace = deepinfo.getParkSumSpace();
                deepinfo.getParkColor();
                // The free and total parking counts are passed on as strings. showParkInfo decides
                // which format applies.
                showParkInfo(parkFreeSpace, parkSumSpace);
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo PARK type = {?}", deepinfo.getParkType());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo PARK getParkFreeSpace = {?}, getParkSumSpace = {?}, getParkColor = {?}", deepinfo.getParkFreeSpace(), deepinfo.getParkSumSpace(), deepinfo.getParkColor());
            } else if ("scenic".equals(type)) {
                showType(deepinfo.getScenicType());
                showScenicHours(deepinfo.getScenicBusinessHours());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo SCENIC type = {?}", deepinfo.getScenicType());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo SCENIC getScenicBusinessHours = {?}", deepinfo.getScenicBusinessHours());
            } else if ("shopping".equals(type)) {
                // Shopping and supermarket entries show hours only, with no type row.
                showBusinessHours(deepinfo.getShoppingBusinessHours());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo SHOPPING getShoppingBusinessHours = {?}", deepinfo.getShoppingBusinessHours());
            } else if ("suppermarket".equals(type)) {
                showBusinessHours(deepinfo.getSupermarketBusinessHours());
                Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo SUPERMARKET getSupermarketBusinessHours = {?}", deepinfo.getSupermarketBusinessHours());
            }
        }
    }

    /**
     * freeCount is the free count and totalCount the total. Nothing is shown without a total. A
     * missing free count uses the format that takes the total alone.
     */
    private void showParkInfo(String freeCount, String totalCount) {
        // For example, free 12 and total 80 use the two-argument format with 12 and 80, and an
        // empty free count with total 80 uses the total-only format. An empty total leaves the row
        // hidden, as updatePoi left it.
        String parkText;
        if (!TextUtils.isEmpty(totalCount)) {
            if (TextUtils.isEmpty(freeCount)) {
                parkText = String.format(AppContextHolder2.context.getString(R.string.poicard_park_info_not_free), totalCount);
            } else {
                parkText = String.format(AppContextHolder2.context.getString(R.string.poicard_park_info), freeCount, totalCount);
            }
            if (!TextUtils.isEmpty(parkText)) {
                this.carText.setText(parkText);
                this.carText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showGasstationInfo(DeepInfoAutoParam.GasstationRtiInfo[] gasstationRtiInfoArr) {
        // Joins one formatted fuel type and price per non-null entry, each preceded by a tab, then
        // drops the first character. For example, entries A and B build tab-A-tab-B, which is
        // shown as A-tab-B. A null array, an empty array or an array of only nulls shows nothing.
        if (gasstationRtiInfoArr != null && gasstationRtiInfoArr.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (DeepInfoAutoParam.GasstationRtiInfo gasstationRtiInfo : gasstationRtiInfoArr) {
                if (gasstationRtiInfo != null) {
                    sb.append("\t");
                    sb.append(String.format(AppContextHolder2.context.getString(R.string.poicard_gasstation_info), gasstationRtiInfo.getGasstationOilType(), gasstationRtiInfo.getGasstationOilPrice()));
                    Logger.logDebug("[mainmap].PoiDeepInfoView", "deepinfo GASSTATION getGasstationOilType = {?}, getGasstationOilPrice = {?}", gasstationRtiInfo.getGasstationOilType(), gasstationRtiInfo.getGasstationOilPrice());
                }
            }
            String text = sb.toString();
            if (!TextUtils.isEmpty(text)) {
                this.carText.setText(text.substring(1));
                this.carText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showType(String type) {
        // An empty or null type leaves the row untouched, which after updatePoi's reset means
        // hidden.
        if (!TextUtils.isEmpty(type)) {
            this.typeText.setText(type);
            this.typeText.setVisibility(View.VISIBLE);
        }
    }

    private void showBusinessHours(String hours) {
        // Fills the open-time row through the business-hours format. showScenicHours and
        // showTravelTime write the same row, and whichever writes last is shown.
        if (!TextUtils.isEmpty(hours)) {
            this.openTimeText.setText(String.format(AppContextHolder2.context.getString(R.string.poicard_business_info), hours));
            this.openTimeText.setVisibility(View.VISIBLE);
        }
    }

    private void showScenicHours(String hours) {
        // Uses the scenic format but the same open-time row as business hours.
        if (!TextUtils.isEmpty(hours)) {
            this.openTimeText.setText(String.format(AppContextHolder2.context.getString(R.string.poicard_scenic_info), hours));
            this.openTimeText.setVisibility(View.VISIBLE);
        }
    }

    public final void showTravelTime(AutoMapPoi autoMapPoi) {
        // Writes the ETA distance first. Then, for deep info POIs whose type code begins with
        // either prefix checked below, it puts the formatted travel time into the open-time row.
        if (autoMapPoi.getETAResult() != null) {
            showDistance(autoMapPoi.getETAResult().getDistance());
            Logger.logDebug("[mainmap].PoiDeepInfoView", "updateDistanceInfo type = deepinfo, distance = {?}", Integer.valueOf(autoMapPoi.getETAResult().getDistance()));
        }
        DeepInfoAutoParam deepinfo = autoMapPoi.getDeepinfo();
        EtaRequest.EtaResult eTAResult = autoMapPoi.getETAResult();
        if (deepinfo != null && eTAResult != null) {
            String poiType = deepinfo.getPoiType();
            if (!TextUtils.isEmpty(poiType) && (poiType.startsWith("1501") || poiType.startsWith("1502"))) {
                int travelTime = eTAResult.getTravelTime();
                // A travel time of zero or less writes nothing, so the row keeps its previous
                // content.
                if (travelTime > 0) {
                    String travelTimeText = DistanceCalculator.formatTravelTime(travelTime);
                    String travelInfoText = String.format(AppContextHolder2.context.getString(R.string.poicard_distance_info), travelTimeText);
                    Logger.logDebug("[mainmap].PoiDeepInfoView", "time:{?},str:{?},string{?}", Integer.valueOf(travelTime), travelTimeText, travelInfoText);
                    if (!TextUtils.isEmpty(travelTimeText) && !TextUtils.isEmpty(travelInfoText)) {
                        this.openTimeText.setText(travelInfoText);
                        this.openTimeText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public final void showDistance(int distance) {
        // The value comes either from an ETA result or from getDistanceToPoi. Its text form is
        // decided by DistanceFormatter.
        this.distanceText.setText(DistanceFormatter.formatDistance(distance));
    }

    private void setSaveState(boolean saved) {
        // The label text is updated in every layout. The icon pair is toggled only in the icon
        // layout, where exactly one of liked and like is visible.
        if (saved) {
            this.saveText.setText(AppContextHolder2.context.getString(R.string.auto_poicard_saved));
        } else {
            this.saveText.setText(AppContextHolder2.context.getString(R.string.auto_poicard_save));
        }

        if (isShowButtonIcon() && areSkinViewsReady()) {
            if (saved) {
                this.likedText.setVisibility(View.VISIBLE);
                this.likeText.setVisibility(View.GONE);
            } else {
                this.likedText.setVisibility(View.GONE);
                this.likeText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the deep info answer for one state id. Results for an older state id, or after the
     * request was cancelled, are dropped.
     */
    class AutoDeepInfoCallback implements Callback<DeepInfoAutoParam> {
        long stateId;

        public AutoDeepInfoCallback(long requestStateId) {
            this.stateId = requestStateId;
        }

        @Override // com.autonavi.common.model.Callback
        public void callback(final DeepInfoAutoParam deepInfoAutoParam) {
            // Only code "1" counts as success. Any other code falls back to a reverse lookup on
            // the UI thread, behind the same stale and cancel checks.
            if (TextUtils.equals(deepInfoAutoParam.getCode(), "1")) {
                Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent AutoDeepInfoCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", Long.valueOf(this.stateId), Long.valueOf(PoiDeepInfoView.this.currentStateId), Boolean.valueOf(PoiDeepInfoView.this.deepInfoRequest.isCancelled()));
                // State and cancel are checked here and again inside the runnable, since a new
                // show or a close can happen before the UI thread runs it.
                if (this.stateId == PoiDeepInfoView.this.currentStateId && !PoiDeepInfoView.this.deepInfoRequest.isCancelled()) {
                    // Stopping the timer keeps the timeout from starting a second, competing
                    // lookup once an answer has arrived.
                    CountdownTimer.getInstance().cancel(PoiDeepInfoView.this.loadInfoTimeoutId);
                    ThreadUtils.runOnUiThread(new Runnable() {

                        @Override
                        public final void run() {
                            if (AutoDeepInfoCallback.this.stateId != PoiDeepInfoView.this.currentStateId || PoiDeepInfoView.this.deepInfoRequest.isCancelled()) {
                                return;
                            }
                            if (deepInfoAutoParam != null) {
                                PoiDeepInfoView.this.poi.setDeepinfo(deepInfoAutoParam);
                                PoiDeepInfoView.this.poi.setName(deepInfoAutoParam.getName());
                                PoiDeepInfoView.this.poi.setAddr(deepInfoAutoParam.getAddress());
                                // The entrance list is replaced by a list holding only the
                                // navigation point, or by an empty list when there is none.
                                ArrayList entrances = new ArrayList();
                                if (deepInfoAutoParam.getNaviPoint() != null) {
                                    entrances.add(deepInfoAutoParam.getNaviPoint());
                                }
                                PoiDeepInfoView.this.poi.setEntranceList(entrances);
                                // A type already on the POI is kept; deep info fills it in only
                                // when it is empty.
                                if (TextUtils.isEmpty(PoiDeepInfoView.this.poi.getType())) {
                                    PoiDeepInfoView.this.poi.setType(deepInfoAutoParam.getPoiType());
                                }
                                // Reverse state 1 lets a later updatePoi with this POI bind
                                // directly without another request.
                                PoiDeepInfoView.this.poi.setReverseState(1);
                                // The listener is told about the enriched POI before the card is
                                // redrawn.
                                if (PoiDeepInfoView.this.listener != null) {
                                    PoiDeepInfoView.this.listener.onPoiUpdated(PoiDeepInfoView.this.poi);
                                }
                            }
                            PoiDeepInfoView.this.showPoiInfo();
                        }
                    });
                    return;
                }
                return;
            }
            if (this.stateId == PoiDeepInfoView.this.currentStateId && !PoiDeepInfoView.this.deepInfoRequest.isCancelled()) {
                CountdownTimer.getInstance().cancel(PoiDeepInfoView.this.loadInfoTimeoutId);
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public final void run() {
                        if (AutoDeepInfoCallback.this.stateId == PoiDeepInfoView.this.currentStateId && !PoiDeepInfoView.this.deepInfoRequest.isCancelled()) {
                            PoiDeepInfoView.this.poiSearcher.reverseGeocodePoi(PoiDeepInfoView.this.poi, new AutoMapPoiCallback(PoiDeepInfoView.this.currentStateId));
                        }
                    }
                });
            }
        }

        @Override // com.autonavi.common.model.Callback
        public void error(Throwable th, boolean z) {
            Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent AutoDeepInfoCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", Long.valueOf(this.stateId), Long.valueOf(PoiDeepInfoView.this.currentStateId), Boolean.valueOf(PoiDeepInfoView.this.deepInfoRequest.isCancelled()));
            // A failed request falls back to the reverse lookup, as a non-success code does. The
            // new lookup uses the state id current when the runnable runs.
            if (this.stateId == PoiDeepInfoView.this.currentStateId && !PoiDeepInfoView.this.deepInfoRequest.isCancelled()) {
                CountdownTimer.getInstance().cancel(PoiDeepInfoView.this.loadInfoTimeoutId);
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public final void run() {
                        PoiDeepInfoView.this.poiSearcher.reverseGeocodePoi(PoiDeepInfoView.this.poi, new AutoMapPoiCallback(PoiDeepInfoView.this.currentStateId));
                    }
                });
            }
        }
    }

    /**
     * Receives the ETA answer. Both outcomes are handled on the UI thread, only while etaStateId
     * matches and the request is not cancelled. The ETA timer is stopped first so
     * etaTimeoutMission cannot overwrite the result.
     */
    class AutoEtaCallback implements Callback<EtaRequest.EtaResult> {
        long stateId;

        public AutoEtaCallback(long requestStateId) {
            this.stateId = requestStateId;
        }

        @Override // com.autonavi.common.model.Callback
        public void callback(final EtaRequest.EtaResult etaResult) {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent AutoEtaCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", Long.valueOf(AutoEtaCallback.this.stateId), Long.valueOf(PoiDeepInfoView.this.etaStateId), Boolean.valueOf(PoiDeepInfoView.this.etaRequest.isCancelled()));
                    if (AutoEtaCallback.this.stateId == PoiDeepInfoView.this.etaStateId && !PoiDeepInfoView.this.etaRequest.isCancelled()) {
                        CountdownTimer.getInstance().cancel(PoiDeepInfoView.this.etaTimeoutMissionId);
                        // A null result counts as no ETA, so the computed distance is shown
                        // instead.
                        if (etaResult == null) {
                            PoiDeepInfoView.this.showDistance(PoiDeepInfoView.this.getDistanceToPoi());
                        } else {
                            // The result is stored on the POI, so a later updatePoi for it skips
                            // the ETA request.
                            PoiDeepInfoView.this.poi.setETAResult(etaResult);
                            PoiDeepInfoView.this.showTravelTime(PoiDeepInfoView.this.poi);
                        }
                    }
                }
            });
        }

        @Override // com.autonavi.common.model.Callback
        public void error(Throwable th, boolean z) {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent AutoEtaCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", Long.valueOf(AutoEtaCallback.this.stateId), Long.valueOf(PoiDeepInfoView.this.etaStateId), Boolean.valueOf(PoiDeepInfoView.this.etaRequest.isCancelled()));
                    if (AutoEtaCallback.this.stateId == PoiDeepInfoView.this.etaStateId && !PoiDeepInfoView.this.etaRequest.isCancelled()) {
                        CountdownTimer.getInstance().cancel(PoiDeepInfoView.this.etaTimeoutMissionId);
                        PoiDeepInfoView.this.showDistance(PoiDeepInfoView.this.getDistanceToPoi());
                    }
                }
            });
        }
    }

    /**
     * Receives the reverse-geocode result. Success copies name, address, type and entrances onto
     * the POI, marks it resolved and redraws through showDefaultInfo. Failure marks it with
     * reverse state 2 and shows what the POI has, unless isOnline is set, in which case another
     * lookup starts for the current state.
     */
    class AutoMapPoiCallback implements Callback<POI> {
        boolean isOnline = false;
        long stateId;

        public AutoMapPoiCallback(long requestStateId) {
            this.stateId = requestStateId;
        }

        @Override // com.autonavi.common.model.Callback
        public void callback(final POI poi) {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    // Only the state id is compared here; this callback has no request handle to
                    // check.
                    if (AutoMapPoiCallback.this.stateId != PoiDeepInfoView.this.currentStateId) {
                        return;
                    }
                    CountdownTimer.getInstance().cancel(PoiDeepInfoView.this.loadInfoTimeoutId);
                    PoiDeepInfoView.this.poi.setName(poi.getName());
                    PoiDeepInfoView.this.poi.setAddr(poi.getAddr());
                    // Unlike the deep info path, the type from the lookup always replaces the
                    // POI's type.
                    PoiDeepInfoView.this.poi.setType(poi.getType());
                    PoiDeepInfoView.this.poi.setEntranceList(poi.getEntranceList());
                    PoiDeepInfoView.this.poi.setReverseState(1);
                    Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent reversePoi getDepinfo id = {?}, name = {?}, addr = {?}", poi.getId(), poi.getName(), poi.getAddr());
                    if (PoiDeepInfoView.this.listener != null) {
                        PoiDeepInfoView.this.listener.onPoiUpdated(PoiDeepInfoView.this.poi);
                    }
                    PoiDeepInfoView.showDefaultInfo(PoiDeepInfoView.this);
                }
            });
        }

        @Override // com.autonavi.common.model.Callback
        public void error(Throwable th, boolean z) {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    if (AutoMapPoiCallback.this.stateId != PoiDeepInfoView.this.currentStateId) {
                        return;
                    }
                    Logger.logDebug("[mainmap].PoiDeepInfoView", "PoiCardComponent reversePoi error isOnline = {?}", Boolean.valueOf(AutoMapPoiCallback.this.isOnline));
                    CountdownTimer.getInstance().cancel(PoiDeepInfoView.this.loadInfoTimeoutId);
                    if (AutoMapPoiCallback.this.isOnline) {
                        PoiDeepInfoView.this.poiSearcher.reverseGeocodePoi(PoiDeepInfoView.this.poi, new AutoMapPoiCallback(PoiDeepInfoView.this.currentStateId));
                        return;
                    }
                    PoiDeepInfoView.this.poi.setReverseState(2);
                    PoiDeepInfoView.showDefaultInfo(PoiDeepInfoView.this);
                }
            });
        }
    }

    @Override
    public final void refreshFavoriteState() {
        // After the superclass refresh, only the save label and icons follow the POI's saved flag;
        // name and address keep their current text.
        super.refreshFavoriteState();
        setSaveState(this.poi.getIsSave());
    }

    @Override
    public final void destroy() {
        // After the superclass teardown, close cancels the requests and the deep info timer and
        // hides the card.
        super.destroy();
        close();
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on address-text layout changes once releaseViews has registered it. When the bounds
        // changed, the cover is shown if the address text's top lies above the cover's bottom
        // edge. For example, with a limit of 200 and an address top of 120, 120 < 200 shows the
        // cover.
        if (AppConfig2.ConfigHolder.getInstance().displayInfo.displayMode == 2 || AppConfig2.ConfigHolder.getInstance().displayInfo.displayMode == 4) {
            this.coverImage.setVisibility(View.GONE);
        } else if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
            int coverBottom = this.coverImage.getBottom();
            // A cover bottom of 0 or less is replaced by a dimension resource as the limit.
            if (coverBottom <= 0) {
                coverBottom = AppContextHolder.getDimensionPixelSize(R.dimen.auto_dimen2_166);
            }
            Logger.logDebug("[mainmap].PoiDeepInfoView", "onLayoutChange w:{?}, h:{?} top:{?} limitVal :{?} text :{?}", Integer.valueOf(right - left), Integer.valueOf(bottom - top), Integer.valueOf(this.addressText.getTop()), Integer.valueOf(coverBottom), Integer.valueOf(this.coverImage.getBottom()));
            if (this.addressText.getTop() < coverBottom) {
                this.coverImage.setVisibility(View.VISIBLE);
            } else {
                this.coverImage.setVisibility(View.GONE);
            }
        }
    }

    private int getDistanceToPoi() {
        // Distance between the POI's point and the latest known position, as computed by
        // DistanceFormatter. It is used wherever no ETA distance is available.
        GeoPoint currentPosition = mapPage.getMapManager().getLocationManager().getLatestPosition();
        return DistanceFormatter.calculateDistance(this.poi.getPoint(), currentPosition);
    }

    private void cancelEtaRequest() {
        if (this.etaRequest != null) {
            this.etaRequest.cancel();
        }
    }

    private boolean isShowButtonIcon() {
        // True only when the named component is registered and the layout type is 1. This selects
        // the icon-style buttons in updateButtons and setSaveState, and each call logs its
        // outcome.
        boolean containsClusterSkinType = ((ComponentManagerService) fragment.getServiceByName("component_manager_service")).containsComponent("volvo");
        if (containsClusterSkinType && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            Logger.logDebug("[mainmap].PoiDeepInfoView", "isShowBtnIcon true");
            return true;
        }
        Logger.logDebug("[mainmap].PoiDeepInfoView", "isShowBtnIcon false containsVolvo:{?}, layoutType:{?}", Boolean.valueOf(containsClusterSkinType), Integer.valueOf(AppConfig2.ConfigHolder.getInstance().getLayoutType()));
        return false;
    }

    private void updateButtons() {
        // Switches between icon-style and text-style buttons, and changes nothing when the icon
        // views were not found. In icon style the favorite and nearby listeners move to the
        // background images and the text buttons are hidden; otherwise, in layout 1, the reverse
        // applies.
        if (areSkinViewsReady()) {
            if (isShowButtonIcon()) {
                this.searchBg.setVisibility(View.VISIBLE);
                this.searchText.setVisibility(View.VISIBLE);
                this.collectionBg.setVisibility(View.VISIBLE);
                this.likeText.setVisibility(View.VISIBLE);
                // Both like and liked are made visible here. setSaveState, which runs on each
                // updatePoi, hides one of them.
                this.likedText.setVisibility(View.VISIBLE);
                this.nearbyText.setVisibility(View.VISIBLE);
                this.divingLine.setVisibility(View.VISIBLE);
                this.searchBg.setOnClickListener(this.nearbyClickListener);
                this.collectionBg.setOnClickListener(this.favoriteClickListener);
                this.saveText.setVisibility(View.GONE);
                this.subText.setVisibility(View.GONE);
                this.collectionView.setVisibility(View.GONE);
                this.lookupPeripheryView.setVisibility(View.GONE);
            } else if (AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
                this.searchBg.setVisibility(View.GONE);
                this.searchText.setVisibility(View.GONE);
                this.collectionBg.setVisibility(View.GONE);
                this.likeText.setVisibility(View.GONE);
                this.likedText.setVisibility(View.GONE);
                this.nearbyText.setVisibility(View.GONE);
                this.divingLine.setVisibility(View.GONE);
                this.saveText.setVisibility(View.VISIBLE);
                this.subText.setVisibility(View.VISIBLE);
                this.collectionView.setVisibility(View.VISIBLE);
                this.lookupPeripheryView.setVisibility(View.VISIBLE);
                this.collectionView.setOnClickListener(this.favoriteClickListener);
                this.lookupPeripheryView.setOnClickListener(this.nearbyClickListener);
            }
        }
    }

    private boolean areSkinViewsReady() {
        // These views are looked up only when the layout type is 1, and any one of them being null
        // makes this false.
        return this.searchBg != null && this.searchText != null && this.collectionBg != null && this.likeText != null && this.likedText != null && this.nearbyText != null && this.divingLine != null;
    }

    // Shows the card with the basic POI name and address, used when no deep info is available.
    static void showDefaultInfo(PoiDeepInfoView view) {
        // Hiding first and then showing again resets both the container and the card before
        // binding.
        Logger.logDebug("[mainmap].PoiDeepInfoView", "default show stateId = {?}", Long.valueOf(view.currentStateId));
        view.hideCard();
        view.showInContainer(view.cardTopLayout, view.contentView);
        // A saved POI shows its favorite display name, and the favorite address when a favorite
        // record is found, as in bindPoi.
        view.setSaveState(view.poi.getIsSave());
        FavoriteBLManager.getInstance();
        FavoritePOI favoritePoi = FavoriteBLManager.getFavoritePoi(view.poi);
        String name;
        if (view.poi.getIsSave()) {
            name = FavoriteNameFormatter.getDisplayName(favoritePoi);
        } else {
            name = view.poi.getName();
        }
        if (TextUtils.isEmpty(name)) {
            view.addressText.setText(AppContextHolder2.context.getString(R.string.poicard_default_name));
        } else {
            view.addressText.setText(name);
        }
        String addr;
        if (view.poi.getIsSave() && favoritePoi != null) {
            addr = favoritePoi.getAddr();
        } else {
            addr = view.poi.getAddr();
        }
        // An empty address shows the default-address text here, while bindPoi shows the loading
        // text in the same case.
        if (TextUtils.isEmpty(addr)) {
            view.addressDetailsText.setText(AppContextHolder2.context.getString(R.string.poicard_default_addr));
        } else {
            view.addressDetailsText.setText(addr);
        }
        // Only a stored ETA result updates the distance here. Otherwise the row keeps what
        // updatePoi or the ETA round wrote.
        if (view.poi.getETAResult() != null) {
            view.showDistance(view.poi.getETAResult().getDistance());
        }
    }
}
