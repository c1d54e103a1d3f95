/*
 * Shows the "my position" POI card and fills in its address by a reverse lookup on cardPoi.
 * showPoi branches on the POI's reverse state. State 0 shows a loading card and starts an online
 * lookup guarded by an 8000 ms timeout, or an offline lookup when there is no network. State 1
 * shows the resolved card, and state 2 shows default text. currentRequestId stamps each lookup, so
 * AutoMapPoiCallback and timeoutListener ignore anything from an older request. refreshCard also
 * finishes a pending save and speaks the address.
 */
package com.autonavi.auto.card.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.poicard.model.AutoMapPoi;
import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.ENaviSpeechNextType;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.skin.view.SkinFontTextView;

import unnamed.ScreenAdapter;
import unnamed.FavoriteDbHelper;
import unnamed.TimeoutManager;
import unnamed.SpeechEngine;
import unnamed.SkinManager;
import unnamed.SkinHelper;
import unnamed.WidgetController;
import unnamed.BasePoiCardView;
import unnamed.MapMvpView;
import unnamed.AppHolder;
import unnamed.TaskRunner;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.ToastHelper;
import unnamed.SpeakController;

/**
 * 我的位置 卡片
 */
public final class MyPositionView extends BasePoiCardView {
    private TextView addressView;
    private TextView nameView;
    private SkinFontTextView saveIconView;
    private TextView saveTextView;
    private Animation loadingAnimation;

    private ImageView iconView; // 类型图标

    public AutoMapPoi poi;
    /**
     * refreshCard consumes and resets both flags. pendingSave gates the save-and-announce step,
     * and saveRequested adds a favorite check and a save within that step.
     */
    public boolean pendingSave = false;
    public boolean saveRequested = false;
    /**
     * refreshCard sets this to false when cardPoi is already a favorite, and in that case skips
     * the save.
     */
    public boolean saveEnabled = true;

    /**
     * Holds the wall-clock time of the latest lookup, and stays -1 until the first loading pass.
     */
    protected long currentRequestId = -1;
    /**
     * Holds the id returned by TimeoutManager.schedule for the current online lookup; dismiss and
     * the callbacks use it to cancel that timeout.
     */
    int timeoutId = -1;
    protected View rootView;
    /**
     * Acts only when both the timeout id and the request id still match, so a timeout left from an
     * earlier lookup does nothing. On a match it cancels the search and shows the card with
     * whatever address cardPoi holds.
     */
    private TimeoutManager.Listener timeoutListener = new TimeoutManager.Listener() {
        @Override
        public void onTimeout(int timeoutId, final TimeoutManager.Task task) {
            Logger.log("[mainmap].MyPositionView", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", new Object[]{Integer.valueOf(MyPositionView.this.timeoutId), Integer.valueOf(timeoutId), Long.valueOf(MyPositionView.this.currentRequestId), Long.valueOf(task.requestId)});
            if (MyPositionView.this.timeoutId == timeoutId &&  task.requestId == MyPositionView.this.currentRequestId) {
                MyPositionView.this.poiSearcher.cancel();
                Logger.log("[mainmap].MyPositionView", "load timeout mLoadInfoTimeout currentCard.getType = MyPositionView", new Object[0]);
                refreshCard();
            }
        }
    };

    public MyPositionView(AutoMapPoi poi, NodeFragment mFragment, MapMvpView mMapMvpView, WidgetController widgetController) {
        super(poi, mFragment, mMapMvpView, widgetController);

        this.poi = poi;

        // The card is inflated with attachToRoot set to false and then added explicitly. It stays
        // invisible until showPoi reveals it.
        rootView = LayoutInflater.from(fragment.getPageContext().getContext()).inflate(R.layout.layout_poicard_myposition, ((RelativeLayout) mMapMvpView.getCardContainer()), false);
        ((RelativeLayout) mMapMvpView.getCardContainer()).addView(rootView);
        rootView.setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.ll_poicard_save).setOnClickListener(this.saveClickListener);
        rootView.findViewById(R.id.ll_poicard_around).setOnClickListener(this.aroundClickListener);
        rootView.findViewById(R.id.iv_auto_poicard_close).setOnClickListener(this.closeClickListener);

        saveIconView = (SkinFontTextView) rootView.findViewById(R.id.iv_poicard_save);
        saveTextView = (TextView) rootView.findViewById(R.id.tv_poicard_save);
        nameView = (TextView) rootView.findViewById(R.id.tv_auto_poicard_name);
        addressView = (TextView) rootView.findViewById(R.id.tv_auto_poicard_address);
        View root = rootView.findViewById(R.id.poicard_myposition_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
        // The card is 37.5% of the container's width; a 1280 px container gives (int)(480.0) = 480
        // px. If the container has not been laid out yet, getWidth returns 0, and so does the card
        // width.
        params.width = (int) (mMapMvpView.getCardContainer().getWidth() * 0.375);
        root.setLayoutParams(params);
        ScreenAdapter.adapt(fragment.getPageContext().getContext(), rootView.findViewById(R.id.poi_myposition_view_panel));

        iconView = (ImageView) rootView.findViewById(R.id.iv_auto_poicard_ic);
        loadingAnimation = AnimationUtils.loadAnimation(fragment.getPageContext().getContext(), com.autonavi.amapauto.adapter.R.anim.auto_map_poi_loading);
        // Linear interpolation keeps the loading animation at a constant rate.
        loadingAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void showPoi(AutoMapPoi dynamicPoi) {
        int state;
        // Returns early if cardPoi is still null after the base class has handled the POI.
        super.showPoi(dynamicPoi);

        if (this.cardPoi == null) {
            return;
        }

        // The state is read from the argument, while the lookup below runs on cardPoi.
        state = dynamicPoi.getReverseState();

        if (state == 0) {
            rootView.setVisibility(View.VISIBLE);
            iconView.clearAnimation();
            SkinHelper.setImageResource(iconView, R.drawable.auto_poicard_loading_bg, R.drawable.auto_poicard_loading_bg);
            SkinManager.getInstance().addSkinView(iconView, true); // 允许动态更换皮肤
            addressView.setText(AppHolder.context.getString(com.autonavi.amapauto.adapter.R.string.poicard_loading_addr));
            nameView.setText(AppHolder.context.getString(R.string.poicard_myposition_name));
            iconView.startAnimation(loadingAnimation);

            POI mypoi = this.cardPoi;
            Logger.log("[mainmap].MyPositionView", "PoiCardComponent reversePoi id = {?}, name = {?}", new Object[]{mypoi.getId(), mypoi.getName()});
            // 多添加一重保护确保能回到正确的地图状态
            currentRequestId = System.currentTimeMillis();
            // Only the online path gets a timeout; the offline lookup is left to answer or fail on
            // its own.
            if (NetworkUtils.isNetworkAvailable(AppHolder.context)) { // 有网络
                TimeoutManager.Task timeoutInfo = new TimeoutManager.Task(3);
                timeoutInfo.requestId = MyPositionView.this.currentRequestId;
                // A reply slower than 8000 ms is cut off by timeoutListener, and any reply that
                // still arrives later is ignored only if a newer request has replaced
                // currentRequestId.
                MyPositionView.this.timeoutId = TimeoutManager.getInstance().schedule(timeoutInfo, 8000,MyPositionView.this.timeoutListener);
                poiSearcher.reverseOnline(mypoi, new AutoMapPoiCallback(true, currentRequestId));
            } else {
                poiSearcher.reverseOffline(mypoi, new AutoMapPoiCallback(false, currentRequestId));
            }
        } else if (state == 1) {
            refreshCard();
        }else if(state == 2){
            showDefaultState();
        }
    }

    @Override
    public boolean isShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void dismiss() {
        TimeoutManager.getInstance().cancel(timeoutId);
        poiSearcher.cancel();
        rootView.setVisibility(View.INVISIBLE);
        super.dismiss();
    }

    private void refreshCard() {
        String address;
        if (isShowing()) {
            // When the card is visible, dismiss is called first, which cancels the timeout and the
            // search; the card is then made visible again further down.
            dismiss();
        }
        if (pendingSave) {
            pendingSave = false;
            // 已收藏过时不播报地址
            boolean announce = true;
            if (saveRequested) { // 未收藏，需要收藏
                saveRequested = false;
                FavoriteDbHelper.getInstance();
                // saveEnabled is the opposite of the favorite check. An existing favorite skips
                // the save, shows a toast and turns off the announcement.
                saveEnabled = !FavoriteDbHelper.isFavorite(this.cardPoi);
                if (saveEnabled) {
                    this.savePoi();
                    updateSaveState(true);
                } else { //已经收藏过
                    ToastHelper.show(AppHolder.context.getApplicationContext().getString(R.string.already_save));
                    announce = false;
                }
            }

            if (announce) {
                // Spoken address comes from cardPoi; it is read here so the background task uses
                // this value.
                final String speakAddress = this.cardPoi.getAddr();
                // The speech engine is initialised on the calling thread before the speaking task
                // runs through TaskRunner.
                SpeechEngine.init(AppHolder.context);

                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        SpeakController speakController = new SpeakController();
                        speakController.speak(speakAddress, ENaviSpeechNextType.TIMEOUT_NORMAL_SPEAKER_OPS);
                    }
                });
            }
        }

        rootView.setVisibility(View.VISIBLE);

        iconView.clearAnimation();
        SkinHelper.setImageResource(iconView, com.autonavi.amapauto.adapter.R.drawable.auto_poicard_default_bg, com.autonavi.amapauto.adapter.R.drawable.auto_poicard_default_bg_night);
        SkinManager.getInstance().addSkinView(iconView, true); // 允许动态更换皮肤

        // The save button follows cardPoi.getIsSave(), so after the save in the branch above it
        // shows the new state.
        updateSaveState(this.cardPoi.getIsSave());

        FavoriteDbHelper.getInstance();
        FavoritePOI yxPoi = FavoriteDbHelper.getFavoritePoi(this.cardPoi);

        nameView.setText(AppHolder.context.getString(R.string.poicard_myposition_name));

        // A saved POI shows the address stored with its favorite record. Otherwise, or when no
        // record is found, the looked-up address is shown, and an empty address falls back to the
        // default text.
        if (this.cardPoi.getIsSave() && yxPoi != null) { // 已经被收藏了
            address = yxPoi.getAddr();
        } else {
            address = this.cardPoi.getAddr();
        }

        if (TextUtils.isEmpty(address)) {
            addressView.setText(AppHolder.context.getString(R.string.poicard_default_addr));
        } else {
            addressView.setText(address);
        }
    }

    /**
     * Used for reverse state 2 and after a failed offline lookup. It stops the loading animation
     * and shows placeholder name and address text, leaving the save button untouched.
     */
    private void showDefaultState() {
        rootView.setVisibility(View.VISIBLE);
        iconView.clearAnimation();
        SkinHelper.setImageResource(iconView, com.autonavi.amapauto.adapter.R.drawable.auto_poicard_default_bg, com.autonavi.amapauto.adapter.R.drawable.auto_poicard_default_bg_night);
        SkinManager.getInstance().addSkinView(iconView, true); // 允许动态更换皮肤

        iconView.clearAnimation();
        addressView.setText(AppHolder.context.getString(R.string.poicard_default_addr));
        nameView.setText(AppHolder.context.getString(R.string.poicard_myposition_name));
    }

    @Override
    protected void savePoi() {
        super.savePoi();
        // After the base class saves, the save button is refreshed from cardPoi.
        updateSaveState(this.cardPoi.getIsSave());
    }

    /**
     * Both branches register saveIconView with SkinManager, so its color follows later skin
     * changes. The saved color is the same by day and by night.
     */
    private void updateSaveState(boolean isSave) {
        if (isSave) {
            saveIconView.setText(com.autonavi.amapauto.adapter.R.string.icon_collected);
            SkinHelper.setTextColor(saveIconView, com.autonavi.amapauto.adapter.R.color.auto_color_ff9b3a, com.autonavi.amapauto.adapter.R.color.auto_color_ff9b3a);
            saveTextView.setText(AppHolder.context.getString(R.string.auto_poicard_saved));
            SkinManager.getInstance().addSkinTextView(saveIconView); // 允许动态更换皮肤
        } else {
            saveIconView.setText(com.autonavi.amapauto.adapter.R.string.icon_collect_off);
            SkinHelper.setTextColor(saveIconView, com.autonavi.amapauto.adapter.R.color.auto_color_586c7f, com.autonavi.amapauto.adapter.R.color.auto_color_586c7f_night);
            saveTextView.setText(AppHolder.context.getString(R.string.auto_poicard_save));
            SkinManager.getInstance().addSkinTextView(saveIconView); // 允许动态更换皮肤
        }
    }

    @Override
    public void release() {
        super.release();
        // Dismissing after the base release cancels any timeout and search still pending for this
        // card.
        dismiss();
    }

    /**
     * Each lookup gets its own callback, carrying the request id it was issued with; isOnline
     * decides whether a failure retries offline.
     */
    public class AutoMapPoiCallback implements Callback<POI> {
        boolean isOnline = false;
        long reverseId = -1;

        public AutoMapPoiCallback(boolean isOnline, long reverseId) {
            this.isOnline = isOnline;
            this.reverseId = reverseId;
        }

        @Override
        public void callback(final POI poi) {
            // Results are handled through TaskRunner.post and dropped when a newer lookup has
            // replaced currentRequestId.
            TaskRunner.post(new Runnable() {
                public void run() {
                    if (AutoMapPoiCallback.this.reverseId == MyPositionView.this.currentRequestId) {
                        TimeoutManager.getInstance().cancel(MyPositionView.this.timeoutId);
                        MyPositionView.this.cardPoi.setName(poi.getName());
                        MyPositionView.this.cardPoi.setAddr(poi.getAddr());
                        MyPositionView.this.cardPoi.setType(poi.getType());
                        MyPositionView.this.cardPoi.setEntranceList(poi.getEntranceList());
                        // Marks cardPoi resolved with state 1, the value that showPoi routes to
                        // refreshCard.
                        MyPositionView.this.cardPoi.setReverseState(1);
                        Logger.log("[mainmap].MyPositionView", "PoiCardComponent reversePoi getDepinfo id = {?}, name = {?}, addr = {?}", new Object[]{poi.getId(), poi.getName(), poi.getAddr()});
                        refreshCard();
                    }
                }
            });
        }

        @Override
        public void error(Throwable ex, boolean finished) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (AutoMapPoiCallback.this.reverseId == MyPositionView.this.currentRequestId) {
                        Logger.log("[mainmap].MyPositionView", "PoiCardComponent reversePoi error isOnline = {?}", new Object[]{Boolean.valueOf(AutoMapPoiCallback.this.isOnline)});
                        TimeoutManager.getInstance().cancel(MyPositionView.this.timeoutId);
                        // A failed online lookup retries offline with the same request id, so the
                        // retry's reply still matches; the timeout was already cancelled above, so
                        // the retry runs without one. A failed offline lookup sets state 2 and
                        // shows the default card, giving the sequence online error, offline error,
                        // state 2.
                        if (AutoMapPoiCallback.this.isOnline == true) {// 有网络
                            MyPositionView.this.poiSearcher.reverseOffline(MyPositionView.this.cardPoi, new AutoMapPoiCallback(false, MyPositionView.this.currentRequestId));
                        } else {
                            MyPositionView.this.cardPoi.setReverseState(2);
                            showDefaultState();
                        }
                    }
                }
            });
        }
    }
}
