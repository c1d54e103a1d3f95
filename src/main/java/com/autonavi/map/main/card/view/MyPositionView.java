package com.autonavi.map.main.card.view;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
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
import unnamed.PoiCardContext;
import unnamed.PoiCardListener;
import unnamed.PoiCardView;
import unnamed.SpeechManager;
import unnamed.SpeechPlayer;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

public final class MyPositionView extends PoiCardView {
    private ConstraintLayout topLayout;
    private View collectionButton;
    private TextView collectionText;
    private ImageView defaultImage;
    private View nearbyButton;
    private TextView nearbyText;
    public boolean isPending = false;
    public boolean isSaving = false;
    public boolean isSaved = true;
    protected View cardView;
    protected TextView nameText;
    protected TextView addressText;
    protected long stateId = -1;
    public AutoMapPoi poi;
    private int loadInfoTimeoutId = -1;
    // When the online lookup does not answer in time, cancel it and show what is already known.
    private CountdownTimer.CountdownListener loadInfoTimeoutListener = new CountdownTimer.CountdownListener() {
        @Override
        public final void onTimeout(int missionId, final CountdownTimer.CountdownTask task) {
            Logger.logDebug("[mainmap].MyPositionView", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", loadInfoTimeoutId, missionId, stateId, task.requestId);
            if (loadInfoTimeoutId == missionId && task.requestId == stateId) {
                reverseGeocoder.cancel();
                Logger.logDebug("[mainmap].MyPositionView", "load timeout mLoadInfoTimeout currentCard.getType = MyPositionView");
                showPoiInfo();
            }
        }
    };

    private SkinImageView searchBg;
    private SkinFontTextView searchText;
    private SkinImageView collectionBg;
    private SkinFontTextView likeText;
    private SkinFontTextView likedText;
    private SkinTextView nearbyLabel;
    private SkinImageView divingLine;

    public MyPositionView(AutoMapPoi poi, AutoNodeFragment autoNodeFragment, PoiCardContext cardContext,
                          PoiCardListener callback) {
        super(poi, autoNodeFragment, cardContext, callback);
        this.poi = poi;
        topLayout = (ConstraintLayout) hostFragment.getContainerView().findViewById(R.id.ct_poi_card_top);
        topLayout.setVisibility(View.VISIBLE);
        this.cardView =
                LayoutInflater.from(pageContext.getHost().getContext())
                        .inflate(R.layout.layout_poi_my_position_index, topLayout, false);
        cardView.setClickable(true);
        topLayout.addView(cardView);
        this.cardView.setVisibility(View.INVISIBLE);
        collectionButton = cardView.findViewById(R.id.cbw_collection);
        collectionButton.setOnClickListener(saveClickListener);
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
    public final void reset() {
        super.reset();
        topLayout = (ConstraintLayout) hostFragment.getContainerView().findViewById(R.id.ct_poi_card_top);
        topLayout.setVisibility(View.VISIBLE);
        if (this.cardView != null) {
            topLayout.removeView(cardView);
        }
        this.cardView =
                LayoutInflater.from(pageContext.getHost().getContext())
                        .inflate(R.layout.layout_poi_my_position_index, topLayout, false);
        cardView.setClickable(true);
        topLayout.addView(cardView);
        layoutCard(topLayout, cardView.getId());
        this.cardView.setVisibility(View.INVISIBLE);
        collectionButton = cardView.findViewById(R.id.cbw_collection);
        collectionButton.setOnClickListener(saveClickListener);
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
    public final void bindPoi(AutoMapPoi poi) {
        super.bindPoi(poi);
        if(this.currentPoi == null){
            return;
        }
        if (poi.getReverseState() == 0) {
            if (isVisible()) {
                hide();
            }
            showCard((ConstraintLayout) hostFragment.getContainerView().findViewById(R.id.ct_poi_card_top), cardView);
            addressText.setText(AppContextHolder2.context.getString(R.string.poicard_loading_addr));
            nameText.setText(AppContextHolder2.context.getString(R.string.poicard_myposition_name));
            POI autoMapPoi = this.currentPoi;
            Logger.logDebug("[mainmap].MyPositionView", "PoiCardComponent reversePoi id = {?}, name = {?}", autoMapPoi.getId(), autoMapPoi.getName());
            stateId = System.currentTimeMillis();
            boolean networkConnected = AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context);
            if (networkConnected) {
                final CountdownTimer.CountdownTask countdownTask = new CountdownTimer.CountdownTask(3);
                countdownTask.requestId = stateId;
                loadInfoTimeoutId = CountdownTimer.getInstance().schedule(countdownTask, 8 * 1000, loadInfoTimeoutListener);
                reverseGeocoder.reverseOnline(autoMapPoi, new AutoMapPoiCallback(true, stateId, this));
            } else {
                reverseGeocoder.reverseOffline(autoMapPoi, new AutoMapPoiCallback(false, stateId, this));
            }
        } else if (poi.getReverseState() == 1) {
            showPoiInfo();
        } else if (poi.getReverseState() == 2) {
            showDefaultInfo();
        }
        cardListener.setCardShown(true);
    }

    private void handleSaveAndShare() {
        if (isPending) {
            isPending = false;
            if (isSaving) {
                isSaving = false;
                FavoriteBLManager favoriteBLManager = FavoriteBLManager.getInstance();
                this.isSaved = !favoriteBLManager.isFavorite(this.poi);
                if (!isSaved) {
                    ToastUtil.show(AppContextHolder2.context.getApplicationContext().getString(R.string.already_save));
                    return;
                }
                this.isSaved = true;
                refreshSaveState();
                updateSaveButton(true);
            }
            final String referCode = poi.getAddr();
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
    public final boolean isVisible() {
        return cardView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void hide() {
        CountdownTimer.getInstance().cancel(loadInfoTimeoutId);
        reverseGeocoder.cancel();
        ConstraintLayout topLayout = (ConstraintLayout) hostFragment.getContainerView().findViewById(R.id.ct_poi_card_top);
        if (null != topLayout) {
            topLayout.setVisibility(View.INVISIBLE);
        }
        this.cardView.setVisibility(View.INVISIBLE);
        cardListener.setCardShown(false);
        super.hide();
    }


    private void showPoiInfo() {
        showCard((ConstraintLayout) hostFragment.getContainerView().findViewById(R.id.ct_poi_card_top), cardView);
        FavoriteBLManager favoriteBLManager = FavoriteBLManager.getInstance();
        boolean isSave = favoriteBLManager.isFavorite(this.currentPoi);
        if (isSave != this.currentPoi.getIsSave()) {
            this.currentPoi.setIsSave(isSave);
        }
        updateSaveButton(isSave);
        favoriteBLManager = FavoriteBLManager.getInstance();
        FavoritePOI favoritePoi = favoriteBLManager.getFavoritePoi(this.currentPoi);
        nameText.setText(AppContextHolder2.context.getString(R.string.poicard_myposition_name));
        String addRess;
        if (this.currentPoi.getIsSave() && favoritePoi != null) {
            addRess = favoritePoi.getAddr();
        } else {
            addRess = this.currentPoi.getAddr();
        }
        if (TextUtils.isEmpty(addRess)) {
            addressText.setText(AppContextHolder2.context.getString(R.string.poicard_default_addr));
        } else {
            addressText.setText(addRess);
        }
        handleSaveAndShare();
    }

    private void showDefaultInfo() {
        showCard((ConstraintLayout) hostFragment.getContainerView().findViewById(R.id.ct_poi_card_top), cardView);
        addressText.setText(AppContextHolder2.context.getString(R.string.poicard_default_addr));
        nameText.setText(AppContextHolder2.context.getString(R.string.poicard_myposition_name));
    }

    public static class AutoMapPoiCallback implements Callback<POI> {
        boolean isOnline;
        long requestId;
        private WeakReference<MyPositionView> viewRef;

        public AutoMapPoiCallback(boolean isOnline, long requestId, MyPositionView myPositionView) {
            this.isOnline = isOnline;
            this.requestId = requestId;
            viewRef = new WeakReference<>(myPositionView);
        }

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
                    CountdownTimer.getInstance().cancel(view.loadInfoTimeoutId);
                    view.currentPoi.setName(poi.getName());
                    view.currentPoi.setAddr(poi.getAddr());
                    view.currentPoi.setType(poi.getType());
                    view.currentPoi.setEntranceList(poi.getEntranceList());
                    view.currentPoi.setReverseState(1);
                    Logger.logDebug("[mainmap].MyPositionView", "PoiCardComponent reversePoi getDepinfo id = {?}, name = {?}, addr = {?}", poi.getId(), poi.getName(), poi.getAddr());
                    view.showPoiInfo();
                }
            });
        }

        @Override
        public void error(Throwable throwable, boolean b) {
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
                        view.reverseGeocoder.reverseOffline(view.currentPoi, new AutoMapPoiCallback(false, view.stateId, view));
                    } else {
                        view.currentPoi.setReverseState(2);
                        view.showDefaultInfo();
                    }
                }
            });
        }

    }

    @Override
    public final void refreshSaveState() {
        super.refreshSaveState();
        updateSaveButton(this.currentPoi.getIsSave());
    }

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
    public final void onHide() {
        super.onHide();
        hide();
    }


    private boolean isShowBtnIcon() {
        boolean isVolvo = ((ComponentManagerService) pageContext.getService("component_manager_service")).containsComponent("volvo");
        if (isVolvo && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            Logger.logDebug("[mainmap].MyPositionView", "isShowBtnIcon true");
            return true;
        } else {
            Logger.logDebug("[mainmap].MyPositionView", "isShowBtnIcon false containsVolvo:{?}, layoutType:{?}", isVolvo, AppConfig2.ConfigHolder.getInstance().getLayoutType());
            return false;
        }
    }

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
            collectionBg.setOnClickListener(saveClickListener);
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
                collectionButton.setOnClickListener(saveClickListener);
                nearbyButton.setOnClickListener(nearbyClickListener);
            }
        }
    }

    private boolean allIconsReady() {
        return searchBg != null && searchText != null && collectionBg != null && likeText != null && likedText != null && nearbyLabel != null && divingLine != null;
    }

    private void applyTopMargin() {
        if (((ComponentManagerService) pageContext.getService("component_manager_service")).containsComponent("volvo") && AppConfig2.ConfigHolder.getInstance().getLayoutType() == 1) {
            if (defaultImage != null) {
                ConstraintLayout.LayoutParams params =  (ConstraintLayout.LayoutParams) defaultImage.getLayoutParams();
                params.topMargin = AppContextHolder.getDimensionPixelSize(R.dimen.auto_dimen2_61_portrait);
            }
        }
    }
}
