/*
 * Card in the map's top container describing the user's current position. updatePoi drives it by
 * the poi's reverse state: 0 starts a lookup (online with an 8-second timeout when a network is
 * connected, offline otherwise), 1 shows the resolved address and favorite state, and 2 shows
 * default text. Answers arrive through AutoMapPoiCallback on the UI thread; it drops stale answers
 * by comparing its request id with stateId and falls back from online to offline on error. The
 * constructor and releaseViews both inflate the card and bind listeners. Icon-style buttons are
 * used only when a "volvo" component is present and layoutType is 1.
 */
package com.autonavi.map.main.card.view;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.common.utils.ENaviSpeechNextType;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;

import java.lang.ref.WeakReference;

import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.ComponentManagerService;
import unnamed.CountdownTimer;
import unnamed.FavoriteBLManager;
import unnamed.MapController;
import unnamed.BasePoiCard;
import unnamed.MapViewContract;
import unnamed.SpeechManager;
import unnamed.SpeechPlayer;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

public final class MyPositionView extends BasePoiCard {
    private ConstraintLayout topLayout;
    private View collectionButton;
    private TextView collectionText;
    private ImageView defaultImage;
    private View nearbyButton;
    private TextView nearbyText;
    /**
     * Set by other code; handleSaveAndShare acts only while isPending is true and clears it, so a
     * request runs once.
     */
    public boolean isPending = false;
    public boolean isSaving = false;
    /**
     * Inside handleSaveAndShare this is set to the inverse of "already a favorite", so false there
     * means nothing new was saved.
     */
    public boolean isSaved = true;
    protected View cardView;
    protected TextView nameText;
    protected TextView addressText;
    /**
     * Request id for the current lookup: -1 before the first one, then the time in milliseconds
     * when it started. The timer and callbacks compare against it to detect stale answers.
     */
    protected long stateId = -1;
    public AutoMapPoi poi;
    /**
     * Id returned by CountdownTimer.schedule for the running timeout; -1 until the first online
     * lookup.
     */
    private int loadInfoTimeoutId = -1;
    // When the online lookup does not answer in time, cancel it and show what is already known.
    private CountdownTimer.CountdownListener loadInfoTimeoutListener = new CountdownTimer.CountdownListener() {
        @Override
        public final void onTimeout(int missionId, final CountdownTimer.CountdownTask task) {
            Logger.logDebug("[mainmap].MyPositionView", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", loadInfoTimeoutId, missionId, stateId, task.stateId);
            // Both ids must match, so a timer left over from an older lookup cannot cancel the
            // search of a newer one.
            if (loadInfoTimeoutId == missionId && task.stateId == stateId) {
                poiSearcher.cancel();
                Logger.logDebug("[mainmap].MyPositionView", "load timeout mLoadInfoTimeout currentCard.getType = MyPositionView");
                showPoiInfo();
            }
        }
    };

    /**
     * The icon views below are looked up only when layoutType is 1 and stay null otherwise;
     * allIconsReady guards every use.
     */
    private SkinImageView searchBg;
    private SkinFontTextView searchText;
    private SkinImageView collectionBg;
    private SkinFontTextView likeText;
    private SkinFontTextView likedText;
    private SkinTextView nearbyLabel;
    private SkinImageView divingLine;

    /**
     * Finds and shows the top container, inflates the card without attaching it, then adds it. The
     * card stays invisible until showInContainer is called.
     */
    public MyPositionView(AutoMapPoi poi, AutoNodeFragment autoNodeFragment, MapViewContract<?> cardContext,
                          BasePoiCard.CardListener callback) {
        super(poi, autoNodeFragment, cardContext, callback);
        this.poi = poi;
        topLayout = (ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
        topLayout.setVisibility(View.VISIBLE);
        this.cardView =
                LayoutInflater.from(fragment.getFragmentContainer().getContext())
                        .inflate(R.layout.layout_poi_my_position_index, topLayout, false);
        cardView.setClickable(true);
        topLayout.addView(cardView);
        this.cardView.setVisibility(View.INVISIBLE);
        collectionButton = cardView.findViewById(R.id.cbw_collection);
        collectionButton.setOnClickListener(favoriteClickListener);
        nearbyButton = cardView.findViewById(R.id.cbw_lookuptheperiphery);
        nearbyButton.setOnClickListener(nearbyClickListener);
        final View closeBtn = this.cardView.findViewById(R.id.sftv_close);
        closeBtn.setOnClickListener(closeClickListener);
        collectionText = this.cardView.findViewById(R.id.stv_text_collection);
        defaultImage = this.cardView.findViewById(R.id.siv_default);
        nearbyText = this.cardView.findViewById(R.id.stv_text_lookuptheperiphery);
        nameText = this.cardView.findViewById(R.id.stv_text_my_position);
        addressText = this.cardView.findViewById(R.id.stv_text_addressdetails);
        if (AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            searchBg = this.cardView.findViewById(R.id.siv_search_bg);
            searchText = this.cardView.findViewById(R.id.sftv_search);
            collectionBg = this.cardView.findViewById(R.id.siv_collection_bg);
            likeText = this.cardView.findViewById(R.id.sftv_like);
            likedText = this.cardView.findViewById(R.id.sftv_liked);
            nearbyLabel = this.cardView.findViewById(R.id.stv_text_nearby);
            divingLine = this.cardView.findViewById(R.id.siv_diving_line);
        }
        this.cardView.setClickable(true);
        // Both steps need the views found above, so they run last.
        applyTopMargin();
        updateIconVisibility();
    }

    /**
     * Rebuilds the card: the old view is removed first so two cards never stack, then a fresh one
     * is inflated and registered with attachToContainer. Every view field and listener is rebound
     * because the old views are gone.
     */
    @Override
    public final void releaseViews() {
        super.releaseViews();
        topLayout = (ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
        topLayout.setVisibility(View.VISIBLE);
        if (this.cardView != null) {
            topLayout.removeView(cardView);
        }
        this.cardView =
                LayoutInflater.from(fragment.getFragmentContainer().getContext())
                        .inflate(R.layout.layout_poi_my_position_index, topLayout, false);
        cardView.setClickable(true);
        topLayout.addView(cardView);
        attachToContainer(topLayout, cardView.getId());
        this.cardView.setVisibility(View.INVISIBLE);
        collectionButton = cardView.findViewById(R.id.cbw_collection);
        collectionButton.setOnClickListener(favoriteClickListener);
        nearbyButton = cardView.findViewById(R.id.cbw_lookuptheperiphery);
        nearbyButton.setOnClickListener(nearbyClickListener);
        final View closeBtn = this.cardView.findViewById(R.id.sftv_close);
        closeBtn.setOnClickListener(closeClickListener);
        collectionText = this.cardView.findViewById(R.id.stv_text_collection);
        defaultImage = this.cardView.findViewById(R.id.siv_default);
        nearbyText = this.cardView.findViewById(R.id.stv_text_lookuptheperiphery);
        nameText = this.cardView.findViewById(R.id.stv_text_my_position);
        addressText = this.cardView.findViewById(R.id.stv_text_addressdetails);
        if (AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            searchBg = this.cardView.findViewById(R.id.siv_search_bg);
            searchText = this.cardView.findViewById(R.id.sftv_search);
            collectionBg = this.cardView.findViewById(R.id.siv_collection_bg);
            likeText = this.cardView.findViewById(R.id.sftv_like);
            likedText = this.cardView.findViewById(R.id.sftv_liked);
            nearbyLabel = this.cardView.findViewById(R.id.stv_text_nearby);
            divingLine = this.cardView.findViewById(R.id.siv_diving_line);
        }
        this.cardView.setClickable(true);
        applyTopMargin();
        updateIconVisibility();
    }

    @Override
    public final void updatePoi(AutoMapPoi poi) {
        super.updatePoi(poi);
        // With no poi in the base card, nothing is shown and no state is notified.
        if(super.poi == null){
            return;
        }
        if (poi.getReverseState() == 0) {
            if (isShowing()) {
                // hide cancels any running timer and search before a new lookup starts.
                hide();
            }
            showInContainer((ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top), cardView);
            addressText.setText(AppContextHolder2.context.getString(R.string.poicard_loading_addr));
            nameText.setText(AppContextHolder2.context.getString(R.string.poicard_myposition_name));
            POI autoMapPoi = super.poi;
            Logger.logDebug("[mainmap].MyPositionView", "PoiCardComponent reversePoi id = {?}, name = {?}", autoMapPoi.getId(), autoMapPoi.getName());
            // A new request id makes earlier answers stale. For example, after requests at 1000
            // and 2000, a callback carrying 1000 is ignored.
            stateId = System.currentTimeMillis();
            boolean networkConnected = AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context);
            if (networkConnected) {
                final CountdownTimer.CountdownTask countdownTask = new CountdownTimer.CountdownTask(3);
                countdownTask.stateId = stateId;
                // 8 * 1000 = 8000 ms; the returned id and the task's stateId together let the
                // timeout listener recognise this lookup.
                loadInfoTimeoutId = CountdownTimer.getInstance().schedule(countdownTask, 8 * 1000, loadInfoTimeoutListener);
                poiSearcher.reverseGeocodePoi(autoMapPoi, new AutoMapPoiCallback(true, stateId, this));
            } else {
                // The offline lookup gets no timeout.
                poiSearcher.reverseGeocodeOffline(autoMapPoi, new AutoMapPoiCallback(false, stateId, this));
            }
        } else if (poi.getReverseState() == 1) {
            showPoiInfo();
        } else if (poi.getReverseState() == 2) {
            showDefaultInfo();
        }
        // Sent after every branch, including reverse states other than 0, 1 and 2, which show
        // nothing new.
        notifyState(BasePoiCard.STATE_SHOWN);
    }

    /**
     * Finishes a pending request: if a save was asked for and the poi is already a favorite, it
     * shows a toast and returns without speaking. Otherwise it saves through the overlay manager,
     * refreshes the buttons, and then speaks the address on a background thread. Example: a
     * favorite poi gives isFavorite true, so isSaved is false and only the toast appears.
     */
    private void handleSaveAndShare() {
        if (isPending) {
            isPending = false;
            if (isSaving) {
                isSaving = false;
                FavoriteBLManager favoriteBLManager = FavoriteBLManager.getInstance();
                this.isSaved = !favoriteBLManager.isFavorite(super.poi);
                if (!isSaved) {
                    ToastUtil.show(AppContextHolder2.context.getApplicationContext().getString(R.string.already_save));
                    return;
                }
                // Not a favorite yet: the position is saved, as the card's save button does.
                MapController map = mapPage.getMapManager();
                // Without a map manager the save still runs, with a null map view.
                FavoriteOverlayBLManager.getInstance().saveAndAddFavorite(map != null ? map.getMapView() : null, super.poi);
                this.isSaved = true;
                refreshFavoriteState();
                updateSaveButton(true);
            }
            // The address is read on this thread before the background task starts; SpeechManager
            // is initialised first.
            final String referCode = super.poi.getAddr();
            SpeechManager.init(AppContextHolder2.context);
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public final void run() {
                    new SpeechPlayer().play(referCode, ENaviSpeechNextType.TIMEOUT_NORMAL_SPEAKER_OPS);
                }
            });
        }
    }

    @Override
    public final boolean isShowing() {
        // INVISIBLE and GONE both count as not showing.
        return cardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Cancels the timeout and search so no late answer reopens the card, hides the whole top
     * container, and notifies HIDDEN before the base class runs.
     */
    @Override
    public final void hide() {
        CountdownTimer.getInstance().cancel(loadInfoTimeoutId);
        poiSearcher.cancel();
        ConstraintLayout topLayout = (ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top);
        if (null != topLayout) {
            topLayout.setVisibility(View.INVISIBLE);
        }
        this.cardView.setVisibility(View.INVISIBLE);
        notifyState(BasePoiCard.STATE_HIDDEN);
        super.hide();
    }


    /**
     * Brings the poi's saved flag in line with the favorites manager. When the poi is saved, it
     * prefers the favorite's stored address, using default text when the address is empty. It ends
     * with handleSaveAndShare, so a pending save happens only after the info is shown, whether
     * from the timeout, a callback or reverse state 1.
     */
    private void showPoiInfo() {
        showInContainer((ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top), cardView);
        FavoriteBLManager favoriteBLManager = FavoriteBLManager.getInstance();
        boolean isSave = favoriteBLManager.isFavorite(super.poi);
        if (isSave != super.poi.getIsSave()) {
            super.poi.setIsSave(isSave);
        }
        updateSaveButton(isSave);
        favoriteBLManager = FavoriteBLManager.getInstance();
        FavoritePOI favoritePoi = favoriteBLManager.getFavoritePoi(super.poi);
        nameText.setText(AppContextHolder2.context.getString(R.string.poicard_myposition_name));
        String addRess;
        if (super.poi.getIsSave() && favoritePoi != null) {
            addRess = favoritePoi.getAddr();
        } else {
            addRess = super.poi.getAddr();
        }
        if (TextUtils.isEmpty(addRess)) {
            addressText.setText(AppContextHolder2.context.getString(R.string.poicard_default_addr));
        } else {
            addressText.setText(addRess);
        }
        handleSaveAndShare();
    }

    /**
     * Unlike showPoiInfo, this neither refreshes favorite state nor runs a pending save.
     */
    private void showDefaultInfo() {
        showInContainer((ConstraintLayout) mapPage.getContentView().findViewById(R.id.ct_poi_card_top), cardView);
        addressText.setText(AppContextHolder2.context.getString(R.string.poicard_default_addr));
        nameText.setText(AppContextHolder2.context.getString(R.string.poicard_myposition_name));
    }

    /**
     * Holds the card weakly so a slow lookup does not keep it alive; isOnline decides whether an
     * error retries offline.
     */
    public static class AutoMapPoiCallback implements Callback<POI> {
        boolean isOnline;
        long requestId;
        private WeakReference<MyPositionView> viewRef;

        public AutoMapPoiCallback(boolean isOnline, long requestId, MyPositionView myPositionView) {
            this.isOnline = isOnline;
            this.requestId = requestId;
            viewRef = new WeakReference<>(myPositionView);
        }

        /**
         * Views are touched, so the work is posted to the UI thread.
         */
        @Override
        public void callback(final POI poi) {
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public final void run() {
                    if (viewRef == null) {
                        return;
                    }
                    final MyPositionView view = viewRef.get();
                    if (null == view) {
                        return;
                    }
                    // Ignore answers to a request that has since been replaced.
                    if (requestId != view.stateId) {
                        return;
                    }
                    // Cancels the timeout so it cannot call showPoiInfo a second time. The
                    // answer's fields are then copied into the card's poi, which is marked as
                    // resolved (state 1).
                    CountdownTimer.getInstance().cancel(view.loadInfoTimeoutId);
                    ((BasePoiCard) view).poi.setName(poi.getName());
                    ((BasePoiCard) view).poi.setAddr(poi.getAddr());
                    ((BasePoiCard) view).poi.setType(poi.getType());
                    ((BasePoiCard) view).poi.setEntranceList(poi.getEntranceList());
                    ((BasePoiCard) view).poi.setReverseState(1);
                    Logger.logDebug("[mainmap].MyPositionView", "PoiCardComponent reversePoi getDepinfo id = {?}, name = {?}, addr = {?}", poi.getId(), poi.getName(), poi.getAddr());
                    view.showPoiInfo();
                }
            });
        }

        @Override
        public void error(Throwable throwable, boolean b) {
            // The reference is checked here and again on the UI thread, because the card can be
            // collected between the two checks.
            if (viewRef == null) {
                return;
            }
            final MyPositionView myPositionView = viewRef.get();
            if (myPositionView == null) {
                return;
            }
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public final void run() {
                    if (viewRef == null) {
                        return;
                    }
                    final MyPositionView view = viewRef.get();
                    if (null == view) {
                        return;
                    }
                    if (requestId != view.stateId){
                        return;
                    }
                    Logger.logDebug("[mainmap].MyPositionView", "PoiCardComponent reversePoi error isOnline = {?}", isOnline);
                    CountdownTimer.getInstance().cancel(view.loadInfoTimeoutId);
                    // A failed online lookup falls back to the offline one.
                    if (isOnline) {
                        // The retry keeps the same stateId so its answer is still accepted; no new
                        // timeout is scheduled for it.
                        view.poiSearcher.reverseGeocodeOffline(((BasePoiCard) view).poi, new AutoMapPoiCallback(false, view.stateId, view));
                    } else {
                        ((BasePoiCard) view).poi.setReverseState(2);
                        // Marks the poi as failed (state 2) before showing default text.
                        view.showDefaultInfo();
                    }
                }
            });
        }

    }

    /**
     * Relabels the save button from the poi's flag after the base class refreshes it.
     */
    @Override
    public final void refreshFavoriteState() {
        super.refreshFavoriteState();
        updateSaveButton(super.poi.getIsSave());
    }

    /**
     * The text label is always updated; the icon pair changes only in icon mode with every icon
     * view present, and then exactly one of liked and like is visible.
     */
    private void updateSaveButton(boolean isSaved) {
        if (isSaved) {
            collectionText.setText(AppContextHolder2.context.getString(R.string.auto_poicard_saved));
        } else {
            collectionText.setText(AppContextHolder2.context.getString(R.string.auto_poicard_save));
        }
        if (isShowBtnIcon() && allIconsReady()) {
            if (isSaved) {
                likedText.setVisibility(View.VISIBLE);
                likeText.setVisibility(View.GONE);
            } else {
                likedText.setVisibility(View.GONE);
                likeText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDeactivate() {
        super.onDeactivate();
        hide();
    }


    /**
     * Both a "volvo" component and layoutType 1 are required; either missing gives false.
     */
    private boolean isShowBtnIcon() {
        boolean isVolvo = ((ComponentManagerService) fragment.getServiceByName("component_manager_service")).containsComponent("volvo");
        if (isVolvo && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            Logger.logDebug("[mainmap].MyPositionView", "isShowBtnIcon true");
            return true;
        } else {
            Logger.logDebug("[mainmap].MyPositionView", "isShowBtnIcon false containsVolvo:{?}, layoutType:{?}", isVolvo, AppConfig2.ConfigHolder.getInstance().getLayoutType());
            return false;
        }
    }

    /**
     * Does nothing unless all icon views were found. In icon mode the background views take the
     * click listeners and the text buttons are hidden; otherwise, with layoutType 1, the text
     * buttons come back with their listeners. Like and liked are both left visible here until
     * updateSaveButton picks one.
     */
    private void updateIconVisibility() {
        if (!allIconsReady()) {
            return;
        }
        if (isShowBtnIcon()) {
            searchBg.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.VISIBLE);
            collectionBg.setVisibility(View.VISIBLE);
            likeText.setVisibility(View.VISIBLE);
            likedText.setVisibility(View.VISIBLE);
            nearbyLabel.setVisibility(View.VISIBLE);
            divingLine.setVisibility(View.VISIBLE);
            searchBg.setOnClickListener(nearbyClickListener);
            collectionBg.setOnClickListener(favoriteClickListener);
            collectionText.setVisibility(View.GONE);
            nearbyText.setVisibility(View.GONE);
            collectionButton.setVisibility(View.GONE);
            nearbyButton.setVisibility(View.GONE);
        } else {
            if (AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
                searchBg.setVisibility(View.GONE);
                searchText.setVisibility(View.GONE);
                collectionBg.setVisibility(View.GONE);
                likeText.setVisibility(View.GONE);
                likedText.setVisibility(View.GONE);
                nearbyLabel.setVisibility(View.GONE);
                divingLine.setVisibility(View.GONE);
                collectionText.setVisibility(View.VISIBLE);
                nearbyText.setVisibility(View.VISIBLE);
                collectionButton.setVisibility(View.VISIBLE);
                nearbyButton.setVisibility(View.VISIBLE);
                collectionButton.setOnClickListener(favoriteClickListener);
                nearbyButton.setOnClickListener(nearbyClickListener);
            }
        }
    }

    private boolean allIconsReady() {
        // All seven views must be non-null; any missing one disables icon handling.
        return searchBg != null && searchText != null && collectionBg != null && likeText != null && likedText != null && nearbyLabel != null && divingLine != null;
    }

    /**
     * Uses the same condition as isShowBtnIcon to set the default image's top margin to a portrait
     * dimension; it is skipped when that image is missing.
     */
    private void applyTopMargin() {
        if (((ComponentManagerService) fragment.getServiceByName("component_manager_service")).containsComponent("volvo") && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            if (defaultImage != null) {
                ConstraintLayout.LayoutParams params =  (ConstraintLayout.LayoutParams) defaultImage.getLayoutParams();
                params.topMargin = AppContextHolder.getDimensionPixelSize(R.dimen.auto_dimen2_61_portrait);
            }
        }
    }
}
