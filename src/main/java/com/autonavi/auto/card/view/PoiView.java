/*
 * Drives the map's POI card through three views laid over the map surface: a small address
 * preview, a loading preview with a spinning icon, and the full card with name, address, distance
 * and save controls. bindPoi starts the flow. An unresolved POI goes through a reverse lookup,
 * online with an offline fallback, guarded by MissionScheduler timers, and the shared cardShown
 * flag decides whether the result fills the preview or the full card. Distance comes from an ETA
 * request with a 2 second timeout and falls back to a locally computed distance. Each asynchronous
 * result is posted through TaskRunner and dropped unless its stamp still matches stateId or
 * etaStateId, and close resets stateId to -1.
 */
package com.autonavi.auto.card.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.poicard.model.AutoMapPoi;
import com.autonavi.auto.util.ETARequest;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.skin.view.SkinFontTextView;

import unnamed.BasePoiCard;
import unnamed.CardContext;
import unnamed.DistanceUtil;
import unnamed.FavoriteDbHelper;
import unnamed.FavoriteNameResolver;
import unnamed.AppHolder;
import unnamed.Logger;
import unnamed.MissionScheduler;
import unnamed.NetworkUtil;
import unnamed.PanelStyler;
import unnamed.PoiService;
import unnamed.SkinColors;
import unnamed.SkinManager;
import unnamed.StatisticsLogger;
import unnamed.TaskRunner;
import unnamed.ViewAnimator;

/**
 * POI卡片
 * class name: PoiView <BR>
 * description: POI卡片 <BR>
 * <BR>
 */
public final class PoiView extends BasePoiCard {
    /**
     * 图标
     */
    private ImageView poiIcon;
    /**
     * Spinning icon inside the loading preview; it is set only when that preview is first
     * inflated, so hideLoadingPreview uses loadingPreviewPanel being non-null as its guard.
     */
    private ImageView loadingPreviewImage;
    /**
     * textView 名称
     */
    private TextView nameText;
    /**
     * textView 地址
     */
    private TextView addressText;
    /**
     * textView 距离信息
     */
    private TextView distanceText;
    /**
     * textView 收藏图标
     */
    private SkinFontTextView saveIcon;
    /**
     * textView 收藏状态
     */
    private TextView saveText;
    /**
     * textView 信息0
     */
    private TextView info0Text;
    /**
     * textView 信息1
     */
    private TextView info1Text;
    /**
     * textView 类型
     */
    private TextView typeInfoText;
    /**
     * Text of the small preview, showing a shortened address; it is also the click target that
     * opens the full card.
     */
    private TextView previewText;
    /**
     * Set by bindPoi when a POI is bound and cleared by close; isShowing reports true while it is
     * set, even if no view is visible.
     */
    private boolean active = false;
    /**
     * Clickable container of the loading preview; it stays null until the show mission first needs
     * it, and it serves as the already-inflated check.
     */
    private View loadingPreviewPanel;
    /**
     * Holds what inflate returned; with a non-null root that is the map surface itself, so
     * findViewById on it searches the whole surface.
     */
    private View loadingPreviewView;
    /**
     * 图标加载动画
     */
    private Animation cardLoadingAnimation;
    /**
     * Spin animation for the loading preview icon, kept apart from cardLoadingAnimation so each
     * icon can be cleared on its own.
     */
    private Animation loadingAnimation;
    /**
     * Container of the address preview, inflated lazily by showPreview; its visibility feeds
     * isShowing.
     */
    private View previewPanel;
    /**
     * Full card view, added once to the map surface by createCardView and afterwards only switched
     * between visible and invisible.
     */
    private View defaultCard;
    /**
     * Receives a reverse lookup result; stateId stamps the bind it belongs to, and isOnline tells
     * whether a failure may still fall back to the offline search.
     */
    public class AutoMapPoiCallback implements Callback<POI> {
        long stateId;
        boolean isOnline;

        public AutoMapPoiCallback(boolean isOnline, long stateId) {
            this.isOnline = isOnline;
            this.stateId = stateId;
        }

        @Override
        public void callback(final POI poi) {
            Runnable resultRunnable = new Runnable() {
                @Override
                public void run() {
                    // Drops results that belong to an earlier bind, or that arrive after close has
                    // reset stateId to -1.
                    if (AutoMapPoiCallback.this.stateId != PoiView.this.stateId) {
                        return;
                    }
                    // All four lookup and preview timers are cancelled, so neither the 8 second
                    // fallback, the 2 second offline retry nor the delayed preview missions fire
                    // after a real answer.
                    MissionScheduler.getInstance().cancel(PoiView.this.loadInfoTimeoutId);
                    MissionScheduler.getInstance().cancel(PoiView.this.reverseTimeoutMissionId);
                    MissionScheduler.getInstance().cancel(PoiView.this.previewShowMissionId);
                    MissionScheduler.getInstance().cancel(PoiView.this.previewReverseMissionId);
                    // Only name, address, type and entrances are copied into the bound POI; its
                    // point and other fields stay as they were.
                    PoiView.this.currentPoi.setName(poi.getName());
                    PoiView.this.currentPoi.setAddr(poi.getAddr());
                    PoiView.this.currentPoi.setType(poi.getType());
                    PoiView.this.currentPoi.setEntranceList(poi.getEntranceList());
                    // State 1 marks the POI as resolved; bindPoi and the show mission read it to
                    // skip a second lookup and the loading preview.
                    PoiView.this.currentPoi.setReverseState(1);
                    Logger.log("[mainmap].PoiView", "PoiCardComponent reversePoi getDepinfo name = {?}, addr = {?}", (Object) poi.getName(), (Object) poi.getAddr());
                    if (PoiView.this.listener != null) {
                        PoiView.this.listener.onPoiChanged(PoiView.this.currentPoi);
                    }
                    // cardShown routes the result: if the user has already opened the card, for
                    // example by tapping the loading preview, the full card is filled; otherwise
                    // the address preview appears.
                    if (PoiView.this.cardShown) {
                        PoiView.this.showDefaultCard();
                    } else {
                        PoiView.this.showPreview();
                    }
                }
            };
            // The handling runs later from TaskRunner rather than inside the search service's
            // callback, and it checks the stamp only at that point.
            TaskRunner.post(resultRunnable);
        }

        @Override
        public void error(Throwable ex, boolean isOnCancelled) {
            Runnable resultRunnable = new Runnable() {
                @Override
                public void run() {
                    // A failure for a stale bind is ignored in the same way as a stale success.
                    if (AutoMapPoiCallback.this.stateId != PoiView.this.stateId) {
                        return;
                    }
                    Logger.log("[mainmap].PoiView", "PoiCardComponent reversePoi error isOnline = {?}", (Object) Boolean.valueOf(AutoMapPoiCallback.this.isOnline));
                    // Only the two lookup timers are cancelled here; the preview missions stay
                    // scheduled, so the show mission can still decide between the loading preview
                    // and the address preview.
                    MissionScheduler.getInstance().cancel(PoiView.this.loadInfoTimeoutId);
                    MissionScheduler.getInstance().cancel(PoiView.this.reverseTimeoutMissionId);
                    // An online failure retries offline with the same stateId, so the retry's
                    // answer is still accepted; an offline failure ends the chain.
                    if (AutoMapPoiCallback.this.isOnline) {
                        PoiView.this.poiService.reverseSearchOffline(PoiView.this.currentPoi, new AutoMapPoiCallback(false, PoiView.this.stateId));
                        return;
                    }
                    // State 2 is set once the offline lookup has failed too; the views then fall
                    // back to their default name and address strings.
                    PoiView.this.currentPoi.setReverseState(2);
                    if (PoiView.this.cardShown) {
                        PoiView.this.showDefaultCard();
                    } else {
                        PoiView.this.showPreview();
                    }
                }
            };
            TaskRunner.post(resultRunnable);
        }
    }

    /**
     * Receives the ETA result for the distance field; its stamp is compared with etaStateId, which
     * requestEta renews on every call.
     */
    class AutoEtaCallback implements Callback<ETARequest.ETAResult> {
        long stateId;

        public AutoEtaCallback(long stateId) {
            this.stateId = stateId;
        }

        @Override
        public void callback(final ETARequest.ETAResult result) {
            Runnable resultRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger.log("[mainmap].PoiView", "PoiCardComponent AutoEtaCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", (Object) Long.valueOf(AutoEtaCallback.this.stateId), (Object) Long.valueOf(PoiView.this.etaStateId), Boolean.valueOf(PoiView.this.etaRequestHandle.isCancelled()));
                    // The result is applied only if this is the newest request and it was not
                    // cancelled by close or by the ETA timeout.
                    if (AutoEtaCallback.this.stateId == PoiView.this.etaStateId && !PoiView.this.etaRequestHandle.isCancelled()) {
                        MissionScheduler.getInstance().cancel(PoiView.this.etaTimeoutMissionId);
                        // A null result falls back to the locally computed distance, just as an
                        // error does.
                        if (result == null) {
                            PoiView.this.showDistance(PoiView.this.computeDistance());
                        } else {
                            // The ETA is stored on the POI, so a later showDefaultCard can show
                            // its distance without a new request.
                            PoiView.this.currentPoi.setETAResult(result);
                            AutoMapPoi poi = PoiView.this.currentPoi;
                            if (poi.getETAResult() != null) {
                                PoiView.this.showDistance(poi.getETAResult().getDistance());
                                Logger.log("[mainmap].PoiView", "updateDistanceInfo type = poiview, distance = {?}", (Object) Integer.valueOf(poi.getETAResult().getDistance()));
                            }
                        }
                    }
                }
            };
            TaskRunner.post(resultRunnable);
        }

        @Override
        public void error(Throwable ex, boolean isOnCancelled) {
            Runnable resultRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger.log("[mainmap].PoiView", "PoiCardComponent AutoEtaCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", (Object) Long.valueOf(AutoEtaCallback.this.stateId), (Object) Long.valueOf(PoiView.this.etaStateId), Boolean.valueOf(PoiView.this.etaRequestHandle.isCancelled()));
                    // A failed ETA request stops its timeout and shows the locally computed
                    // distance instead.
                    if (AutoEtaCallback.this.stateId == PoiView.this.etaStateId && !PoiView.this.etaRequestHandle.isCancelled()) {
                        MissionScheduler.getInstance().cancel(PoiView.this.etaTimeoutMissionId);
                        PoiView.this.showDistance(PoiView.this.computeDistance());
                    }
                }
            };
            TaskRunner.post(resultRunnable);
        }
    }

    /**
     * Tapping the loading preview opens the card in its loading form; the reverse lookup already
     * running fills it when it answers, because cardShown is now true.
     */
    View.OnClickListener loadingPreviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PoiView.this.hideLoadingPreview();
            PoiView.this.showLoadingCard();
            // Switches the map state before the ETA request; onDismiss sets state 2 when a shown
            // card is dismissed in a non-zero map mode.
            PoiView.this.fragment.getMapController().getMapState().setState(3, true, false);
            StatisticsLogger.logEvent("P00001", "B098");
            PoiView.this.requestEta();
        }
    };
    /**
     * Tapping the address preview opens the full card with whatever the bound POI currently holds,
     * then requests the ETA for its distance.
     */
    View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PoiView.this.hidePreview();
            PoiView.this.showDefaultCard();
            PoiView.this.fragment.getMapController().getMapState().setState(3, true, false);
            StatisticsLogger.logEvent("P00001", "B098");
            PoiView.this.requestEta();
        }
    };
    /**
     * Stamp of the current bind, taken from System.currentTimeMillis; it is -1 after close, so no
     * pending callback or mission can match it.
     */
    long stateId = -1;
    /**
     * Id of the 8 second timer that shows the current view with the data at hand if the online
     * lookup has not answered; -1 when none is pending.
     */
    int loadInfoTimeoutId = -1;
    private MissionScheduler.MissionListener loadInfoTimeoutMission = new MissionScheduler.MissionListener() {
        @Override
        public void onMissionFired(int missionId, MissionScheduler.Mission mission) {
            Logger.log("[mainmap].PoiView", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", (Object) Integer.valueOf(PoiView.this.loadInfoTimeoutId), (Object) Integer.valueOf(missionId), (Object) Long.valueOf(PoiView.this.stateId), (Object) Long.valueOf(mission.stateId));
            // Acts only if this is the latest timer and it belongs to the current bind.
            if (PoiView.this.loadInfoTimeoutId == missionId && mission.stateId == PoiView.this.stateId) {
                // The search service is cleared before the view is shown, so the view shows the
                // POI as it stands at timeout.
                PoiView.this.poiService.clear();
                if (PoiView.this.cardShown) {
                    PoiView.this.showDefaultCard();
                } else {
                    PoiView.this.showPreview();
                }
            }
        }
    };
    /**
     * Id of the lookup delayed by 500 ms, which is scheduled when only the preview is due.
     */
    int previewReverseMissionId = -1;
    private MissionScheduler.MissionListener reverseMission = new MissionScheduler.MissionListener() {
        @Override
        public void onMissionFired(int missionId, MissionScheduler.Mission mission) {
            Logger.log("[mainmap].PoiView", "PoiCardComponent ReverseMission mPreviewReverseMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", (Object) Integer.valueOf(PoiView.this.previewReverseMissionId), (Object) Integer.valueOf(missionId), (Object) Long.valueOf(PoiView.this.stateId), (Object) Long.valueOf(mission.stateId));
            // The lookup starts 500 ms after binding, and only if the same bind is still current.
            if (PoiView.this.previewReverseMissionId == missionId && mission.stateId == PoiView.this.stateId) {
                PoiView.this.requestReversePoi(mission.stateId, PoiView.this.currentPoi);
            }
        }
    };
    /**
     * Id of the 1000 ms mission that chooses between the loading preview and the address preview.
     */
    int previewShowMissionId = -1;
    private MissionScheduler.MissionListener showMission = new MissionScheduler.MissionListener() {
        @Override
        public void onMissionFired(int missionId, MissionScheduler.Mission mission) {
            Logger.log("[mainmap].PoiView", "PoiCardComponent ShowMission mPreviewShowMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", (Object) Integer.valueOf(PoiView.this.previewShowMissionId), (Object) Integer.valueOf(missionId), (Object) Long.valueOf(PoiView.this.stateId), (Object) Long.valueOf(mission.stateId));
            if (PoiView.this.previewShowMissionId == missionId && mission.stateId == PoiView.this.stateId) {
                // State 0 means no answer within the first second, so the spinning loading preview
                // is shown; any other state shows the address preview at once.
                if (PoiView.this.currentPoi.getReverseState() == 0) {
                    Logger.log("[mainmap].PoiView", "loading preview show stateId = {?}", (Object) Long.valueOf(PoiView.this.stateId));
                    // The loading preview is inflated, sized and styled once and then reused;
                    // later rounds only re-enable it and show it.
                    if (PoiView.this.loadingPreviewPanel == null) {
                        PoiView.this.loadingPreviewView = LayoutInflater.from(PoiView.this.cardContext.getHost().getContext()).inflate(com.autonavi.amapauto.R.layout.layout_poi_loading_preview, (RelativeLayout) PoiView.this.fragment.getMapSurfaceView());
                        PoiView.this.loadingPreviewPanel = PoiView.this.loadingPreviewView.findViewById(com.autonavi.amapauto.R.id.auto_map_ll_loading_preview);
                        PoiView.this.loadingPreviewPanel.setOnClickListener(PoiView.this.loadingPreviewClickListener);
                        PoiView.this.loadingPreviewImage = (ImageView) PoiView.this.loadingPreviewView.findViewById(com.autonavi.amapauto.R.id.auto_map_iv_loading_preview);
                        PoiView.this.loadingAnimation = AnimationUtils.loadAnimation(PoiView.this.cardContext.getHost().getContext(), com.autonavi.amapauto.adapter.R.anim.auto_map_poi_loading);
                        PoiView.this.loadingAnimation.setInterpolator(new LinearInterpolator());
                        View loadingPreview = PoiView.this.loadingPreviewView.findViewById(com.autonavi.amapauto.R.id.poi_loading_preview);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) loadingPreview.getLayoutParams();
                        // The width is 37.5 percent of the map surface, for example 1280 px gives
                        // 480 px; it is computed only at first inflation.
                        linearParams.width = (int) (((double) PoiView.this.fragment.getMapSurfaceView().getWidth()) * 0.375d);
                        loadingPreview.setLayoutParams(linearParams);
                        PanelStyler.apply(PoiView.this.cardContext.getHost().getContext(), PoiView.this.loadingPreviewView.findViewById(com.autonavi.amapauto.R.id.poi_loading_preview_panel));
                    }
                    // Re-enabled because hideLoadingPreview disables the panel, so a hidden one
                    // takes no clicks.
                    PoiView.this.loadingPreviewPanel.setEnabled(true);
                    PoiView.this.loadingPreviewPanel.setVisibility(0);
                    PoiView.this.loadingPreviewImage.startAnimation(PoiView.this.loadingAnimation);
                    ViewAnimator.animateIn(PoiView.this.loadingPreviewView.findViewById(com.autonavi.amapauto.R.id.poi_loading_preview), 375);
                    return;
                }
                PoiView.this.showPreview();
            }
        }
    };
    /**
     * Id of the 2 second timer that starts an offline search when the online search is slow;
     * requestReversePoi reschedules it on every online lookup.
     */
    int reverseTimeoutMissionId = -1;
    private MissionScheduler.MissionListener reverseTimeoutMission = new MissionScheduler.MissionListener() {
        @Override
        public void onMissionFired(int missionId, MissionScheduler.Mission mission) {
            Logger.log("[mainmap].PoiView", "PoiCardComponent ReverseTimeoutMission mReverseTimeoutMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", (Object) Integer.valueOf(PoiView.this.reverseTimeoutMissionId), (Object) Integer.valueOf(missionId), (Object) Long.valueOf(PoiView.this.stateId), (Object) Long.valueOf(mission.stateId));
            if (PoiView.this.reverseTimeoutMissionId == missionId && mission.stateId == PoiView.this.stateId) {
                // The POI comes from the mission payload set in requestReversePoi, and the offline
                // callback keeps the mission's stateId so its answer is accepted.
                PoiView.this.poiService.reverseSearchOffline((POI) mission.payload, new AutoMapPoiCallback(false, mission.stateId));
            }
        }
    };
    /**
     * Stamp of the newest ETA request, kept apart from stateId so that ETA requests and reverse
     * lookups never invalidate each other.
     */
    long etaStateId = -1;
    /**
     * Handle of the newest ETA request; it stays set after cancelling, and the callbacks check
     * isCancelled on it.
     */
    Callback.Cancelable etaRequestHandle = null;
    int etaTimeoutMissionId = -1;
    private MissionScheduler.MissionListener etaTimeoutMission = new MissionScheduler.MissionListener() {
        @Override
        public void onMissionFired(int missionId, MissionScheduler.Mission mission) {
            Logger.log("[mainmap].PoiView", "PoiCardComponent mETATimeoutMission mETATimeoutMissionId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}", (Object) Integer.valueOf(PoiView.this.etaTimeoutMissionId), (Object) Integer.valueOf(missionId), (Object) Long.valueOf(PoiView.this.etaStateId), (Object) Long.valueOf(mission.stateId));
            // If the ETA is not back within 2 seconds, the request is cancelled so a late answer
            // is ignored, and the local distance is shown.
            if (PoiView.this.etaTimeoutMissionId == missionId && mission.stateId == PoiView.this.etaStateId) {
                PoiView.this.cancelEtaRequest();
                PoiView.this.showDistance(PoiView.this.computeDistance());
            }
        }
    };

    public PoiView(AutoMapPoi poi, NodeFragment f, CardContext cardContext, PoiService poiService) {
        super(poi, f, cardContext, poiService);
        // The view starts in preview mode; only showLoadingCard and showDefaultCard set cardShown
        // to true.
        this.cardShown = false;
    }

    @Override
    public void bindPoi(AutoMapPoi poi) {
        super.bindPoi(poi);
        // Nothing happens if the base class left no POI bound.
        if (this.currentPoi != null) {
            this.active = true;
            // With the card already open, the POI goes straight into the card, through a lookup if
            // it is not yet resolved, and a fresh ETA is requested in both cases.
            if (this.cardShown) {
                if (this.currentPoi.getReverseState() == 1) {
                    // A new stamp discards any result still pending for the previous POI.
                    this.stateId = System.currentTimeMillis();
                    showDefaultCard();
                } else {
                    // The loading card is put up first, and showDefaultCard replaces it once the
                    // lookup answers, fails offline or times out.
                    showLoadingCard();
                    this.stateId = System.currentTimeMillis();
                    requestReversePoi(this.stateId, this.currentPoi);
                }
                requestEta();
            } else if (this.currentPoi.getReverseState() == 1) {
                this.stateId = System.currentTimeMillis();
                showPreview();
            } else {
                this.stateId = System.currentTimeMillis();
                // Both missions share one Mission carrying this stamp: the lookup fires at 500 ms
                // and the show decision at 1000 ms, so a quick lookup skips the loading preview.
                MissionScheduler.Mission mission = new MissionScheduler.Mission(3);
                mission.stateId = this.stateId;
                this.previewReverseMissionId = MissionScheduler.getInstance().schedule(mission, 500, this.reverseMission);
                this.previewShowMissionId = MissionScheduler.getInstance().schedule(mission, 1000, this.showMission);
            }
        }
    }

    @Override
    public boolean isShowing() {
        // True while a POI is bound, while any of the three views is visible, or while the 8
        // second load timer is still pending.
        return this.active || (this.previewPanel != null && this.previewPanel.getVisibility() == 0) || ((this.loadingPreviewPanel != null && this.loadingPreviewPanel.getVisibility() == 0) || ((this.defaultCard != null && this.defaultCard.getVisibility() == 0) || MissionScheduler.getInstance().isPending(this.loadInfoTimeoutId)));
    }

    @Override
    public void close() {
        Logger.log("[mainmap].PoiView", "close poiView stateId = {?}", (Object) Long.valueOf(this.stateId));
        // Stamps and timers are cleared before the views are hidden, so nothing already posted or
        // scheduled can show a view again.
        this.active = false;
        this.poiService.clear();
        cancelEtaRequest();
        MissionScheduler.getInstance().cancel(this.etaTimeoutMissionId);
        this.etaTimeoutMissionId = -1;
        MissionScheduler.getInstance().cancel(this.loadInfoTimeoutId);
        this.loadInfoTimeoutId = -1;
        MissionScheduler.getInstance().cancel(this.reverseTimeoutMissionId);
        this.reverseTimeoutMissionId = -1;
        MissionScheduler.getInstance().cancel(this.previewShowMissionId);
        this.previewShowMissionId = -1;
        MissionScheduler.getInstance().cancel(this.previewReverseMissionId);
        this.previewReverseMissionId = -1;
        // With stateId at -1, every posted reverse result fails its stamp check; the ETA request
        // is already cancelled above.
        this.stateId = -1;
        this.cardShown = false;
        hideDefaultCard();
        hideCard();
        hidePreview();
        hideLoadingPreview();
        // The views are hidden, not removed, and the next bind reuses them.
        super.close();
    }

    @Override
    protected void onDismiss() {
        // Only a shown card in a non-zero map mode switches the map state to 2 before the base
        // dismissal runs.
        if (this.cardShown && this.fragment.getMapController().getMapState().mode != 0) {
            this.fragment.getMapController().getMapState().setState(2, true, true);
        }
        super.onDismiss();
    }

    void hideLoadingPreview() {
        Logger.log("[mainmap].PoiView", "loading preview close stateId = {?}", (Object) Long.valueOf(this.stateId));
        // Nothing to hide before the first inflation; otherwise the spin stops, and the panel is
        // disabled and made INVISIBLE rather than GONE.
        if (this.loadingPreviewPanel != null) {
            this.loadingPreviewImage.clearAnimation();
            this.loadingPreviewPanel.setEnabled(false);
            this.loadingPreviewPanel.setVisibility(4);
        }
    }

    private void showPreview() {
        // The loading preview is hidden first, so only one preview is ever visible.
        hideLoadingPreview();
        if (this.previewPanel == null) {
            // Inflated once with attachToRoot true, so view is the map surface and the lookups
            // below search it.
            View view = LayoutInflater.from(this.cardContext.getHost().getContext()).inflate(com.autonavi.amapauto.R.layout.layout_poi_preview, (RelativeLayout) this.fragment.getMapSurfaceView(), true);
            this.previewText = (TextView) view.findViewById(com.autonavi.amapauto.R.id.auto_map_tv_preview);
            this.previewText.setOnClickListener(this.previewClickListener);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.previewText.getLayoutParams();
            // Same 37.5 percent width rule as the other panels, applied once at first inflation.
            params.width = (int) (((double) this.fragment.getMapSurfaceView().getWidth()) * 0.375d);
            this.previewText.setLayoutParams(params);
            this.previewPanel = view.findViewById(com.autonavi.amapauto.R.id.poi_preview_panel);
            PanelStyler.apply(this.cardContext.getHost().getContext(), this.previewPanel);
        }
        Logger.log("[mainmap].PoiView", "preview show stateId = {?}", (Object) Long.valueOf(this.stateId));
        this.previewText.setEnabled(true);
        this.previewText.setVisibility(0);
        this.previewPanel.setVisibility(0);
        // An empty address shows the default name string instead.
        if (TextUtils.isEmpty(this.currentPoi.getAddr())) {
            this.previewText.setText(AppHolder.context.getString(com.autonavi.amapauto.adapter.R.string.poicard_default_name));
        } else {
            String addr = this.currentPoi.getAddr();
            // 超过10个字符时截断并加省略号
            if (addr != null && 10 < addr.length()) {
                // Ten characters stay as they are; eleven or more become the first nine plus an
                // ellipsis, for example "abcdefghijk" becomes "abcdefghi…", ten characters in all.
                addr = addr.substring(0, 9) + "\u2026";
            }
            this.previewText.setText(addr);
        }
        ViewAnimator.animateIn(this.previewPanel, 375);
    }

    /**
     * Makes the preview invisible and disables its text so it takes no taps; before the first
     * inflation it only logs.
     */
    final void hidePreview() {
        Logger.log("[mainmap].PoiView", "preview close stateId = {?}", (Object) Long.valueOf(this.stateId));
        if (this.previewPanel != null) {
            this.previewText.setEnabled(false);
            this.previewText.setVisibility(4);
            this.previewPanel.setVisibility(4);
        }
    }

    /**
     * Puts the card in its loading form: spinning icon on the loading background, unsaved save
     * control, loading address, default name, empty distance, with both previews hidden. cardShown
     * is set first, so any lookup result from then on fills the card.
     */
    private void showLoadingCard() {
        this.cardShown = true;
        createCardView();
        SkinColors.setBackgroundRes(this.poiIcon, com.autonavi.amapauto.R.drawable.auto_poicard_loading_bg, com.autonavi.amapauto.R.drawable.auto_poicard_loading_bg);
        updateSaveState(false);
        SkinManager.getInstance().applySkin(this.poiIcon, true);
        // A new animation is loaded on each call; hideCard clears it when showDefaultCard takes
        // over.
        this.cardLoadingAnimation = AnimationUtils.loadAnimation(this.cardContext.getHost().getContext(), com.autonavi.amapauto.adapter.R.anim.auto_map_poi_loading);
        this.cardLoadingAnimation.setInterpolator(new LinearInterpolator());
        this.addressText.setText(AppHolder.context.getString(com.autonavi.amapauto.adapter.R.string.poicard_loading_addr));
        this.nameText.setText(AppHolder.context.getString(com.autonavi.amapauto.adapter.R.string.poicard_default_name));
        hideLoadingPreview();
        hidePreview();
        this.distanceText.setText("");
        this.defaultCard.setVisibility(0);
        this.poiIcon.startAnimation(this.cardLoadingAnimation);
    }

    /**
     * Hides the card and stops the icon spin; showDefaultCard calls it to end the loading
     * animation, then makes the card visible again.
     */
    private void hideCard() {
        if (this.defaultCard != null) {
            hideDefaultCard();
            this.poiIcon.clearAnimation();
        }
    }

    /**
     * Builds the card once: inflated without attaching, added to the map surface by hand, kept
     * invisible, with the base class's click listeners wired to its buttons. Every other card
     * method uses the fields set here, so it must run before them.
     */
    private void createCardView() {
        if (this.defaultCard == null) {
            this.defaultCard = LayoutInflater.from(this.cardContext.getHost().getContext()).inflate(com.autonavi.amapauto.R.layout.layout_poicard_default, (RelativeLayout) this.fragment.getMapSurfaceView(), false);
            ((RelativeLayout) this.fragment.getMapSurfaceView()).addView(this.defaultCard);
            this.defaultCard.setVisibility(4);
            this.saveIcon = (SkinFontTextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.iv_poicard_save);
            this.saveText = (TextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_poicard_save);
            this.defaultCard.findViewById(com.autonavi.amapauto.R.id.ll_poicard_save).setOnClickListener(this.saveClickListener);
            this.defaultCard.findViewById(com.autonavi.amapauto.R.id.ll_poicard_around).setOnClickListener(this.aroundClickListener);
            this.defaultCard.findViewById(com.autonavi.amapauto.R.id.ll_auto_poicard_gohere).setOnClickListener(this.goHereClickListener);
            this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_auto_poicard_name).setOnClickListener(this.nameClickListener);
            this.defaultCard.findViewById(com.autonavi.amapauto.R.id.iv_auto_poicard_close).setOnClickListener(this.closeClickListener);
            this.poiIcon = (ImageView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.iv_auto_poicard_ic);
            this.distanceText = (TextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_auto_poicard_distance);
            this.typeInfoText = (TextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_auto_poicard_type_info);
            // The type line and both info lines start GONE, and nothing in this class shows them.
            this.typeInfoText.setVisibility(8);
            this.addressText = (TextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_auto_poicard_address);
            this.info0Text = (TextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_auto_poicard_info0);
            this.info0Text.setVisibility(8);
            this.nameText = (TextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_auto_poicard_name);
            this.info1Text = (TextView) this.defaultCard.findViewById(com.autonavi.amapauto.R.id.tv_auto_poicard_info1);
            this.info1Text.setVisibility(8);
            View poiCardView = this.defaultCard.findViewById(com.autonavi.amapauto.R.id.poi_card_view);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) poiCardView.getLayoutParams();
            // The card is sized to 37.5 percent of the map surface width, the same rule as the
            // previews.
            params.width = (int) (((double) this.fragment.getMapSurfaceView().getWidth()) * 0.375d);
            poiCardView.setLayoutParams(params);
            PanelStyler.apply(this.cardContext.getHost().getContext(), this.defaultCard.findViewById(com.autonavi.amapauto.R.id.poi_default_view_panel));
        }
    }

    /**
     * Fills the card from the bound POI, preferring the stored favorite record when the POI is
     * saved.
     */
    private void showDefaultCard() {
        Logger.log("[mainmap].PoiView", "default show stateId = {?}", (Object) Long.valueOf(this.stateId));
        createCardView();
        hideLoadingPreview();
        hidePreview();
        // hideCard stops the loading spin left by showLoadingCard; the card is made visible again
        // below.
        hideCard();
        // The distance is cleared and is refilled here only when an ETA is already stored;
        // otherwise requestEta or its fallback fills it.
        this.distanceText.setText("");
        this.cardShown = true;
        SkinColors.setBackgroundRes(this.poiIcon, com.autonavi.amapauto.adapter.R.drawable.auto_poicard_default_bg, com.autonavi.amapauto.adapter.R.drawable.auto_poicard_default_bg_night);
        SkinManager.getInstance().applySkin(this.poiIcon, true);
        this.defaultCard.setVisibility(0);
        updateSaveState(this.currentPoi.getIsSave());
        // The favorite lookup runs even for unsaved POIs, but its record is used only when
        // getIsSave is true.
        FavoriteDbHelper.init();
        FavoritePOI fpoi = FavoriteDbHelper.find(this.currentPoi);
        // Saved: the name comes from FavoriteNameResolver; not saved: the POI's own name; an empty
        // result falls back to the default name string.
        String name = this.currentPoi.getIsSave() ? FavoriteNameResolver.resolve(fpoi) : this.currentPoi.getName();
        if (TextUtils.isEmpty(name)) {
            this.nameText.setText(AppHolder.context.getString(com.autonavi.amapauto.adapter.R.string.poicard_default_name));
        } else {
            this.nameText.setText(name);
        }
        // Saved with a record found: its address; saved with no record, or not saved: the POI's
        // address; empty shows the default address string.
        String addrString = this.currentPoi.getIsSave() ? fpoi != null ? fpoi.getAddr() : this.currentPoi.getAddr() : this.currentPoi.getAddr();
        if (TextUtils.isEmpty(addrString)) {
            this.addressText.setText(AppHolder.context.getString(com.autonavi.amapauto.R.string.poicard_default_addr));
        } else {
            this.addressText.setText(addrString);
        }
        if (this.currentPoi.getETAResult() != null) {
            showDistance(this.currentPoi.getETAResult().getDistance());
        }
    }

    private void hideDefaultCard() {
        Logger.log("[mainmap].PoiView", "default close stateId = {?}", (Object) Long.valueOf(this.stateId));
        if (this.defaultCard != null) {
            this.defaultCard.setVisibility(4);
        }
    }

    /**
     * distanceText exists only after createCardView, so callers must have built the card first.
     */
    public void showDistance(int distance) {
        this.distanceText.setText(DistanceUtil.formatDistance(distance));
    }

    /**
     * Saved shows the collected glyph in one color for both day and night; unsaved shows the off
     * glyph with separate day and night colors. Each branch reapplies the skin to the icon.
     */
    private void updateSaveState(boolean isSaved) {
        if (isSaved) {
            this.saveIcon.setText(com.autonavi.amapauto.adapter.R.string.icon_collected);
            SkinColors.setTextColorRes(this.saveIcon, com.autonavi.amapauto.adapter.R.color.auto_color_ff9b3a, com.autonavi.amapauto.adapter.R.color.auto_color_ff9b3a);
            this.saveText.setText(AppHolder.context.getString(com.autonavi.amapauto.R.string.auto_poicard_saved));
            SkinManager.getInstance().applySkin(this.saveIcon);
            return;
        }
        this.saveIcon.setText(com.autonavi.amapauto.adapter.R.string.icon_collect_off);
        SkinColors.setTextColorRes(this.saveIcon, com.autonavi.amapauto.adapter.R.color.auto_color_586c7f, com.autonavi.amapauto.adapter.R.color.auto_color_586c7f_night);
        this.saveText.setText(AppHolder.context.getString(com.autonavi.amapauto.R.string.auto_poicard_save));
        SkinManager.getInstance().applySkin(this.saveIcon);
    }

    /**
     * After the base reload, the save control is redrawn from the POI's save flag.
     */
    @Override
    protected void onReload() {
        super.onReload();
        updateSaveState(this.currentPoi.getIsSave());
    }

    /**
     * Base teardown runs first, then close cancels every timer and request and hides all views.
     */
    @Override
    public void destroy() {
        super.destroy();
        close();
    }

    /**
     * Starts a reverse lookup under the given stamp; a null POI does nothing.
     */
    private void requestReversePoi(long stateId, POI poi) {
        if (poi != null) {
            if (!TextUtils.isEmpty(poi.getName())) {
                Logger.log("[mainmap].PoiView", "PoiCardComponent reversePoi name = {?}", (Object) poi.getName());
            }
            // Online: an 8 second overall timer, the online search, and a 2 second timer that
            // starts the offline search. Offline: a direct offline search with no timer.
            if (NetworkUtil.isNetworkAvailable(AppHolder.context)) {
                MissionScheduler.Mission mission = new MissionScheduler.Mission(3);
                mission.stateId = stateId;
                // Both timers share this Mission object, so the payload set after scheduling is
                // there when the reverse timeout fires.
                this.loadInfoTimeoutId = MissionScheduler.getInstance().schedule(mission, 8000, this.loadInfoTimeoutMission);
                this.poiService.reverseSearchOnline(poi, new AutoMapPoiCallback(true, stateId));
                // The payload is the bound POI, not the poi argument; the callers here pass
                // currentPoi, so the two match.
                mission.payload = this.currentPoi;
                // reschedule is handed the previous id, and the id it returns becomes the only one
                // the reverse timeout listener accepts.
                this.reverseTimeoutMissionId = MissionScheduler.getInstance().reschedule(this.reverseTimeoutMissionId, mission, 2000, this.reverseTimeoutMission);
                return;
            }
            this.poiService.reverseSearchOffline(poi, new AutoMapPoiCallback(false, stateId));
        }
    }

    /**
     * Local fallback distance between the POI point and the center of the map controller's
     * location, used whenever no ETA is available.
     */
    private int computeDistance() {
        GeoPoint origin = this.fragment.getMapController().getLocation().getCenter();
        return DistanceUtil.calculateDistance(this.currentPoi.getPoint(), origin);
    }

    /**
     * Cancels the newest ETA request if one was made; the handle is kept, and the callbacks'
     * isCancelled check turns a late answer into a no-op.
     */
    final void cancelEtaRequest() {
        if (this.etaRequestHandle != null) {
            this.etaRequestHandle.cancel();
        }
    }

    /**
     * With a network, a new etaStateId and a 2 second timeout guard the request; without one, the
     * local distance is shown right away.
     */
    private void requestEta() {
        GeoPoint origin = this.fragment.getMapController().getLocation().getCenter();
        if (NetworkUtil.isNetworkAvailable(AppHolder.context)) {
            Logger.log("[mainmap].PoiView", "PoiCardComponent requestETA", new Object[0]);
            // A new stamp makes every older ETA callback and timeout ignore itself.
            this.etaStateId = System.currentTimeMillis();
            MissionScheduler.Mission mission = new MissionScheduler.Mission(3);
            mission.stateId = this.etaStateId;
            this.etaRequestHandle = ETARequest.requestEtaDistance(new AutoEtaCallback(this.etaStateId), origin, this.currentPoi.getPoint());
            this.etaTimeoutMissionId = MissionScheduler.getInstance().schedule(mission, 2000, this.etaTimeoutMission);
            return;
        }
        showDistance(computeDistance());
    }
}
