/*
 * Turns cruise-mode congestion callbacks into text on a congestion view and into a traffic detail
 * card. Each congestion update posts two UI tasks: one treats event ID 0 as "no event" and hides
 * everything, or else builds a POI whose ID is the event ID in base 36 and requests its traffic
 * detail; the other shows slow, bad or dark text and restarts a two-minute reset timer. A detail
 * request stamps currentStateId with the current time and starts a six-second load timeout;
 * callbacks and timers carrying an older state or mission ID are ignored. A shown card is hidden
 * after fifteen seconds. Updates are processed only while isActive is true.
 */
package com.autonavi.map.main.cruise.presenter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.gbl.pos.model.LocParallelRoadInfo;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.event.IAutoMapEvent;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CountdownTimer;
import unnamed.CruiseCongestionView;
import unnamed.DistanceCalculator;
import unnamed.DistanceFormatter;
import unnamed.PoiFactory;
import unnamed.ThreadUtils;
import unnamed.TrafficDetailCard;

/**
 * CruiseCongestionPresenter 巡航拥堵信息展示的presenter
 */
public final class CruiseCongestionPresenter implements IAutoMapEvent.CruiseInfoListener {
    /**
     * 当前Fragment
     */
    AutoNodeFragment fragment;
    /**
     * 拥堵View
     */
    public CruiseCongestionView congestionView;

    public IModuleMapService mapService;

    public boolean isActive = false;

    public boolean isViewHidden = false;

    /**
     * ID of the two-minute reset mission in CountdownTimer; -1 until the first valid congestion
     * update.
     */
    public int timeoutMissionId = -1;
    /**
     * 超时后重置拥堵View
     */
    private CountdownTimer.CountdownListener timeoutListener = new CountdownTimer.CountdownListener() {
        @Override
        public void onTimeout(int missionId, CountdownTimer.CountdownTask countdownTask) {
            // A timeout from a mission that has since been rescheduled or cancelled is ignored.
            if (CruiseCongestionPresenter.this.timeoutMissionId != missionId) {
                return;
            }
            Logger.logDebug("[mainmap].CruiseCongestionPresenter", "CongestionController mTimeOutMission");
            CruiseCongestionPresenter.this.congestionView.resetView();
        }
    };

    public CruiseCongestionPresenter(AutoNodeFragment autoNodeFragment, CruiseCongestionView congestionView) {
        this.fragment = autoNodeFragment;
        this.congestionView = congestionView;
    }

    @Override
    public void onCruiseText(String text) {
        Logger.logDebug("[mainmap].CruiseCongestionPresenter", "roadName:{?},preRoadName:{?}", text, roadName);
        // 道路名称变化时重置拥堵View
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(roadName) && !text.equals(roadName)) {
            congestionView.resetView();
        }
        roadName = text;
    }

    /**
     * 当前道路名称
     */
    private String roadName;

    @Override
    public void onCruiseCongestion(final CruiseCongestionInfo congestionInfo) {
        // With isActive false, nothing is posted, logged or rescheduled.
        if (congestionInfo == null || !isActive) {
            return;
        }
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                // Event ID 0 means no event: the pending detail request, its load timeout and the
                // card close timer are all cancelled before the view is hidden.
                if (congestionInfo.eventID == 0) {
                    cancelTrafficRequest();
                    CountdownTimer.getInstance().cancel(loadInfoTimeoutId);
                    CountdownTimer.getInstance().cancel(closeTrafficMissionId);
                    congestionView.hideView();
                } else {
                    // An event whose longitude or latitude is exactly zero is skipped, so no
                    // request is made for it.
                    if (congestionInfo.eventPos.lon != 0 && congestionInfo.eventPos.lat != 0) {
                        Logger.logDebug("[mainmap].CruiseCongestionPresenter", "onUpdateNoNaviCongestionInfo eventId = {?}, lat = {?}, lon = {?}",
                                congestionInfo.eventID, congestionInfo.eventPos.lat, congestionInfo.eventPos.lon);
                        // The POI ID is the event ID written in upper-case base 36, which parseInt
                        // with radix 36 reads back; for example 1295 is stored as "ZZ" and parses
                        // to 35*36+35 = 1295, so the same event does not trigger a second request.
                        if (currentPoi != null && !TextUtils.isEmpty(currentPoi.getId()) && congestionInfo.eventID == Integer.parseInt(currentPoi.getId(), 36)) {
                            return;
                        }
                        POI createPOI = PoiFactory.createPoi("", new GeoPoint(congestionInfo.eventPos.lon, congestionInfo.eventPos.lat));
                        createPOI.setId(Long.toString(congestionInfo.eventID, 36).toUpperCase());
                        currentPoi = createPOI.as(AutoMapPoi.class);
                        requestTrafficDetail(currentPoi);
                    }
                }
            }
        });

        Logger.logDebug("[mainmap].CruiseCongestionPresenter", "CongestionController onUpdateNoNaviCongestionInfo "
                        + "roadName = {?}, status = {?}, time = {?}, length = {?}",
                congestionInfo.roadName,
                congestionInfo.congestionStatus,
                congestionInfo.etaTime, congestionInfo.length);
        // Only logs the status and shape points of each link; nothing here changes state.
        if (congestionInfo.pLinkData != null && congestionInfo.pLinkData.length > 0) {
            for (int i = 0; i < congestionInfo.pLinkData.length; i++) {
                StringBuilder location = new StringBuilder();
                for (Coord2DDouble coord : congestionInfo.pLinkData[i].shapePoints) {
                    location.append(" lon:" + coord.lon + " lat:" + coord.lat);
                }
                Logger.logDebug("[mainmap].CruiseCongestionPresenter", "status={?} location={?}", congestionInfo.pLinkData[i].status, location.toString());
            }
        }
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("[mainmap].CruiseCongestionPresenter", "CongestionController onUpdateNoNaviCongestionInfo dealing "
                        + "eventType = {?}", congestionInfo.eventType);
                // Status below 2 clears the text and stops the reset timer instead of rescheduling
                // it.
                if (congestionInfo.congestionStatus < 2) {
                    Logger.logDebug("[mainmap].CruiseCongestionPresenter", "CongestionController info invalid");
                    congestionView.resetView();
                    CountdownTimer.getInstance().cancel(timeoutMissionId);
                    return;
                }
                Logger.logDebug("[mainmap].CruiseCongestionPresenter", "CongestionController updateView");
                // Rounds seconds to the nearest minute: etaTime 89 gives 119/60 = 1 and shows
                // nothing, while 90 gives 120/60 = 2 and shows text.
                int minutes = (congestionInfo.etaTime + 30) / 60;
                // Even when the text is not updated, the reset timer below is still restarted.
                if (!isViewHidden && minutes >= 2) {
                    CruiseCongestionView view = congestionView;
                    CruiseCongestionInfo info = congestionInfo;
                    StringBuilder text = new StringBuilder();
                    Resources resources = AppContextHolder.appContext.getResources();
                    // A status other than 2, 3 or 4 falls back to slowText with no label, showing
                    // only distance and time.
                    TextView textView = view.slowText;
                    switch (info.congestionStatus) {
                        case 2:
                            text.append(resources.getString(R.string.congestion_slow));
                            textView = view.slowText;
                            break;
                        case 3:
                            text.append(resources.getString(R.string.congestion_bad));
                            textView = view.badText;
                            break;
                        case 4:
                            text.append(resources.getString(R.string.congestion_dark));
                            textView = view.darkText;
                            break;
                        default:
                            break;
                    }
                    text.append(DistanceFormatter.formatDistance(info.length));
                    text.append(" ");
                    text.append(DistanceCalculator.formatTime(info.etaTime));
                    // resetView runs only when the chosen text view is not already visible, before
                    // it is made visible, so a status change goes through resetView first.
                    if (textView.getVisibility() != View.VISIBLE) {
                        view.resetView();
                        textView.setVisibility(View.VISIBLE);
                    }
                    textView.setText(text.toString());
                    Logger.logDebug("[mainmap].CruiseCongestionView", "updateCongestionInfo roadName = {?}, info = {?}",
                            info.roadName, text.toString());
                }
                // Reuses the same mission ID, so every valid update pushes the reset another
                // 120000 ms away.
                timeoutMissionId = CountdownTimer.getInstance().reschedule(timeoutMissionId, 2 * 60 * 1000, timeoutListener);
            }
        });
    }

    @Override
    public void onParallelRoad(LocParallelRoadInfo locParallelRoadInfo) {

    }

    @Override
    public void onCruiseFacilities(List<CruiseFacilityInfo> list) {

    }

    @Override
    public void onCruiseFacilitiesUpdate(List<CruiseFacilityInfo> list) {

    }

    /**
     * Carries the state ID that was current when its request was made, so a late reply can be
     * matched against currentStateId.
     */
    class AutoTrafficDetailCallback implements Callback<AutoTrafficDetail> {

        long stateId;
        AutoMapPoi poi;

        public AutoTrafficDetailCallback(long stateId, AutoMapPoi poi) {
            this.stateId = stateId;
            this.poi = poi;
        }

        @Override
        public void callback(final AutoTrafficDetail result) {
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("[mainmap].CruiseCongestionPresenter", "PoiCardComponent AutoTrafficDetailCallback resultRunnable stateId = {?}, mCurrentStateId = {?}, isCancel = {?}", stateId, currentStateId, trafficRequest.isCancelled());
                    // Drops replies from an older request, or one cancelled by timeout or by event
                    // ID 0.
                    if (stateId != currentStateId || trafficRequest.isCancelled()) {
                        return;
                    }
                    // The load timeout is cancelled before the result is checked, so even an empty
                    // or picture-less reply stops it.
                    CountdownTimer.getInstance().cancel(loadInfoTimeoutId);//取消超时定时器
                    if (result == null) {
                        return;
                    }
                    // A card is shown only when the detail has a picture URL or a socol picture.
                    if (TextUtils.isEmpty(result.getPicUrl())
                            && (result.getSocolData() == null || TextUtils.isEmpty(result.getSocolData().socol_picture))) {
                        return;
                    }
                    poi.setTrafficDetail(result);
                    CruiseCongestionView view = congestionView;
                    // The card is created once on first use and then re-bound to each new POI.
                    if (view.trafficDetailCard == null) {
                        view.trafficDetailCard = new TrafficDetailCard(poi, fragment);
                    }
                    view.trafficDetailCard.bindPoi(poi);
                    if (view.detailContainer != null) {
                        view.detailContainer.refresh();
                    }
                    // The card is hidden by closeTrafficListener after 15000 ms unless a newer
                    // request or event ID 0 cancels this mission first.
                    closeTrafficMissionId = CountdownTimer.getInstance().schedule(new CountdownTimer.CountdownTask(
                            -1), 15000, closeTrafficListener);
                }
            });
        }

        @Override
        public void error(Throwable throwable, boolean b) {
            // On failure only the load timeout is stopped; the view is left unchanged.
            CountdownTimer.getInstance().cancel(loadInfoTimeoutId);
        }
    }

    public void cancelTrafficRequest() {
        if (trafficRequest != null) {
            trafficRequest.cancel();
        }
    }

    /**
     * 当前拥堵信息
     */
    private AutoMapPoi currentPoi;
    /**
     * Millisecond time of the latest detail request, -1 before any; replies and timeouts tagged
     * with another value are ignored.
     */
    private long currentStateId = -1L;
    private Callback.Cancelable trafficRequest = null;
    public int loadInfoTimeoutId = -1;
    public int closeTrafficMissionId = -1;

    /**
     * 拥堵详情超时处理
     */
    private CountdownTimer.CountdownListener loadInfoTimeoutListener = new CountdownTimer.CountdownListener() {
        @Override
        public void onTimeout(int missionId, CountdownTimer.CountdownTask task) {
            Logger.logDebug("[mainmap].CruiseCongestionPresenter", "mLoadInfoTimeout mLoadInfoTimeoutId = {?}, missionId = {?}, mCurrentStateId = {?}, arg0 = {?}",
                    loadInfoTimeoutId, missionId, currentStateId, task.stateId);
            // Acts only if this is still the latest load mission and its task belongs to the
            // current request, so an older timeout cannot cancel a newer request.
            if (loadInfoTimeoutId != missionId || task.stateId != currentStateId) {
                return;
            }
            cancelTrafficRequest();
            Logger.logDebug("[mainmap].CruiseCongestionPresenter", "load timeout mLoadInfoTimeout currentCard.getType = traffic");
        }
    };

    /**
     * 详情关闭超时处理
     */
    private CountdownTimer.CountdownListener closeTrafficListener = new CountdownTimer.CountdownListener() {
        @Override
        public void onTimeout(int missionId, CountdownTimer.CountdownTask countdownTask) {
            // A close mission that has been replaced or cancelled does not hide the view.
            if (CruiseCongestionPresenter.this.closeTrafficMissionId != missionId) {
                return;
            }
            Logger.logDebug("[mainmap].CruiseCongestionPresenter", "CongestionController mCloseTrafficMission");
            CruiseCongestionPresenter.this.congestionView.hideView();
        }
    };

    private void requestTrafficDetail(final AutoMapPoi poi) {
        // Without a network connection no request, timeout or state change happens.
        if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder.appContext)) {
            return;
        }
        Logger.logDebug("[mainmap].CruiseCongestionPresenter", "PoiCardComponent requestTrafficDetail");
        // Stops the previous card's close timer so it cannot hide the view while the new detail
        // loads.
        CountdownTimer.getInstance().cancel(closeTrafficMissionId);
        // The new state ID makes any reply or timeout still pending from an earlier request stale.
        currentStateId = System.currentTimeMillis();
        CountdownTimer.CountdownTask loadInfoTimeoutTask = new CountdownTimer.CountdownTask(3);
        loadInfoTimeoutTask.stateId = currentStateId;
        loadInfoTimeoutTask.payload = poi;
        trafficRequest = AutoTrafficManager.getInstance().requestTrafficEventByPoiId(new AutoTrafficDetailCallback(currentStateId, poi), poi.getId());
        // The load timeout gets the same state ID as the callback and cancels the request if no
        // reply arrives within 6000 ms.
        loadInfoTimeoutId = CountdownTimer.getInstance().schedule(loadInfoTimeoutTask, 6000, loadInfoTimeoutListener);
    }
}
