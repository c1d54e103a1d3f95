/*
 * Decides whether to show a traffic-restriction banner and reacts to its display and clicks.
 * check() resets the popup flag, stores the listener and, on a posted runnable, either uses the
 * current location at once or starts a 15-second countdown and waits for the first good location
 * status. processLimitNum() reads the car plate and skips the request if RestrictedAreaService
 * says the banner cannot be shown today. Otherwise it requests tail-number info when no plate is
 * set, or restricted-area info when one is, through LimitCallback. LimitCallback fills cityName,
 * plateNumbers and limitInfo and sets the popup flag; every path then ends in onCheckResult(),
 * which reports to the listener and tears down the timer and location listener.
 */
package com.autonavi.map.main.message.model;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;

import java.lang.ref.WeakReference;

import unnamed.AppContextHolder2;
import unnamed.AutoActivity;
import unnamed.CheckListener;
import unnamed.CountdownTimer;
import unnamed.DriveService;
import unnamed.LimitResult;
import unnamed.LocationChangeListener;
import unnamed.MessageComponent;
import unnamed.MessageComponentBase;
import unnamed.RestrictedAreaService;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;

public final class MessageLimitNumber extends MessageComponentBase implements MessageComponent {

    /**
     * 限行车牌号
     */
    private String carPlateNumber; // 车牌号

    /**
     * 限行结果信息
     */
    LimitResult limitResult;

    /**
     * Holds the component only weakly, so a pending request does not keep it reachable; once it
     * has been collected, both callback methods return without reporting anything.
     */
    static class LimitCallback implements Callback<LimitResult> {
        private WeakReference<MessageLimitNumber> owner;

        public LimitCallback(MessageLimitNumber messageLimitNumber) {
            this.owner = new WeakReference<MessageLimitNumber>(messageLimitNumber);
        }

        @Override
        public void callback(LimitResult result) {
            if (owner.get() == null) {
                return;
            }
            MessageLimitNumber number = owner.get();
            // plateNo and info are read here but used only in the branch that matches the response
            // kind below.
            String plateNo = result.plateNo;
            String info = result.info;
            boolean allowsPopUp = false;

            Logger.logDebug("LimitCallback", "callback plateNo ={?} result ={?} --log by {?}", plateNo, result.toString(), "for_test");
            Logger.logAd("LimitCallback", "限行弹条活动", TextUtils.isEmpty(result.restrictedArea) ? 11 : 25,
                        TextUtils.isEmpty(result.restrictedArea) ? "请求尾号限行接口" : "请求区域限行接口",
                        "限行信息回调通知", "限行信息是否成功返回？", "callback", "[result]", "动作流");

            // An empty restrictedArea is treated as a tail-number response, and anything else as
            // an area response; this follows the response content, not which request was made.
            if (TextUtils.isEmpty(result.restrictedArea)) { // 尾号限行
                if (TextUtils.isEmpty(plateNo)) { // plateNo 为空代表当前没有限行尾号
                    allowsPopUp = false;
                } else {
                    Logger.logDebug("MessageLimitNumber", "function:{?} action:{?} callingChain->methodName:{?} params:(plateNo:{?})", "限行弹条功能", "当前城市限行尾号", "MessageLimitNumber.LimitCallback.callback", plateNo);
                    // For "1,6" the split has two parts, so the banner gets "1、6"; for "3" it gets
                    // just "3".
                    String[] tempStr = plateNo.split(",");
                    if (tempStr.length > 1) {
                        number.plateNumbers = plateNo.replace(",", "、"); // 多个尾号用顿号连接
                    } else {
                        number.plateNumbers = tempStr[0]; //单个尾号
                    }
                    // An empty info leaves limitInfo at whatever it held before, so a stale text
                    // from an earlier run can still appear.
                    if (!TextUtils.isEmpty(info)) {
                        number.limitInfo = info; // 限行信息
                    }
                    Logger.logAd("LimitCallback", "限行弹条活动", 12, "限行信息是否成功返回？", "限行信息回调通知(YES)", "显示限行弹条", "callback", "[result：true]", "动作流");
                    number.allowPopup();
                    number.limitResult = result;
                    allowsPopUp = true;
                }
            } else { // 区域限行
                if (TextUtils.isEmpty(info)) { // info 字段返回不为空则限行,出错则不显示气泡
                    allowsPopUp = false;
                } else { // 返回城市名称等信息
                    Logger.logDebug("MessageLimitNumber", "function:{?} action:{?} callingChain->methodName:{?} params:( city:{?}, info:{?})", "限行弹条功能", "存在生效的限行正常", "LimitCallback.callback", result.city, info);
                    number.cityName = result.city;
                    // Info longer than 12 characters is replaced by the city name, e.g. a
                    // 20-character notice shows only the city; 12 characters or fewer are shown as
                    // is.
                    number.limitInfo = info.length() > 12 ?  result.city : info; // 如果info文本过长则显示城市名称
                    Logger.logAd("LimitCallback", "限行弹条活动", 12, "限行信息是否成功返回？", "限行信息回调通知(YES)", "显示限行弹条", "callback", "[result：true]", "动作流");
                    number.allowPopup();
                    number.limitResult = result;
                    allowsPopUp = true;
                }
            }

            // allowsPopUp only chooses which log line is written; the flag the listener sees was
            // already set by allowPopup().
            if (!allowsPopUp) {
                Logger.logAd("LimitCallback", "限行弹条活动", 26, "限行信息是否成功返回？", "限行信息回调通知(NO)", "End", "callback", "[result：false]", "活动结束");
            } else {
                Logger.logDfd("LimitCallback", "限行弹条流程", 3, "请求限行信息", "显示限行弹条", "限行弹条实体", "callback", String.format("[result: %1$s]", result.toString()));
            }

            // Reached on both outcomes, so the listener is always told once the response is
            // handled, with popupAllowed true only if a branch above called allowPopup().
            number.onCheckResult();
        }

        @Override
        public void error(Throwable ex, boolean isOnCallback) {
            // A failed request still ends the check; popupAllowed keeps the false value that
            // check() set, so no banner is shown.
            if (owner.get() != null) {
                owner.get().onCheckResult();
            }
        }
    }

    private CheckListener checkListener;
    String cityName; // 城市名称
    String plateNumbers; // 限号
    String limitInfo; // 限行信息

    Locator locator;
    boolean locationReady;
    /**
     * -1 means no countdown is active; stopCountdown() puts it back to -1 after cancelling.
     */
    int countdownId = -1;
    /**
     * Fires when no location arrived within the countdown and ends the check without a request, so
     * the result is false.
     */
    CountdownTimer.CountdownListener timeoutListener = new CountdownTimer.CountdownListener() {
        @Override
        public final void onMission(int id, CountdownTimer.CountdownTask task) {
            Logger.logDebug("[MessageComponent]", " MessageLimitNumber onMission MessageLimitNumber timeout");
            onCheckResult();
        }
    };
    /**
     * Only the first OK or GPS-OK status starts processing; locationReady blocks later status
     * changes until check() clears it again. The countdown is stopped first so the timeout cannot
     * report a second time.
     */
    LocationChangeListener locationObserver = new LocationChangeListener() {
        @Override
        public final void onChanged(Object value) {
            Locator.Status status = (Locator.Status) value;
            if (status == Locator.Status.ON_LOCATION_OK || status == Locator.Status.ON_LOCATION_GPS_OK) {
                if (!locationReady) {
                    Logger.logDebug("[MessageComponent]", " MessageLimitNumber onOriginalLocationChange {?}", status);
                    locationReady = true;
                    stopCountdown();
                    Logger.logAd("MessageLimitNumber", "限行弹条活动", 1, "Start", "限行尾号处理", "限行尾号处理", "check", "[observer]", "活动开始");
                    processLimitNum();
                }
            }
        }
    };

    public MessageLimitNumber(AutoActivity autoActivity) {
        super(autoActivity);
        priority = 7;
        delay = 1000;

        // The locator is looked up once here and shared by check, processLimitNum, show and
        // onClick.
        locator = (Locator) autoActivity.getService("locator_service");
    }

    @Override
    public int getWeight() {
        return 70;
    }

    @Override
    public int getMessageType() {
        return 7;
    }

    @Override
    public int getViewType() {
        return 8;
    }

    @Override
    public int getLayoutType() {
        return 8;
    }

    @Override
    public void check(CheckListener listener) {
        Logger.logDebug("[MessageComponent]", " MessageLimitNumber trace_start check");
        Logger.logDebug("LimitNumberAutoManager", "function:{?} action:{?} callingChain->methodName:{?} params:({?})",
                "限行弹条功能", "限行弹条检测开始", "check", "Void");
        // Cleared on every run so a banner allowed by an earlier check does not carry over into
        // this result.
        popupAllowed = false;
        checkListener = listener;
        // The location check runs in a posted runnable, so check() returns before any location is
        // read.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (locator.getOriginalLocation() == null) {
                    Logger.logDebug("[MessageComponent]", "mLocator.getOriginalLocation() == NULL");
                    // 暂无位置，启动超时倒计时并等待定位回调
                    Logger.logDebug("[MessageComponent]", " MessageLimitNumber startCountdown");
                    locationReady = false;
                    // 15000 ms gives the locator 15 seconds; the timer is started before the
                    // listener is added, so a status that arrives right away still finds a
                    // countdown to cancel.
                    countdownId = CountdownTimer.getInstance().start(countdownId, 15000, timeoutListener);
                    locator.addOriginalLocationListener(locationObserver);
                } else {
                    Logger.logDebug("[MessageComponent]", "mLocator.getOriginalLocation():{?}" + locator.getOriginalLocation().getProvider());
                    Logger.logAd("MessageLimitNumber", "限行弹条活动", 1, "Start", "限行尾号处理", "限行尾号处理", "check", "[observer]", "活动开始");
                    processLimitNum();
                }
            }
        });
    }

    /**
     * 限行检测
     */
    private void processLimitNum() {
        // The location is read again because this can run from the observer some time after
        // check().
        Location location = locator.getOriginalLocation();
        if (location == null) {
            return;
        }
        GeoPoint geoPoint = new GeoPoint(location.getLongitude(), location.getLatitude());
        DriveService driveService = (DriveService) activity.getService("module_service_drive");
        // The user service comes from the application-wide registry here, but from the activity in
        // onClick.
        IModuleUserService iModuleUserService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user");
        carPlateNumber = driveService.getCarPlateNumber();
        Logger.logAd("MessageLimitNumber", "限行弹条活动", 2, "限行尾号处理", "获取车牌号", "车牌号", "processLimitNum", "[carNo :" + carPlateNumber + "]", "动作流");
        Logger.logDebug(tag, "processLimitNum mCarNo={?} --log by {?}", carPlateNumber, "for_test");
        Logger.logDebug(tag, "function:{?} action:{?} callingChain->methodName:{?} params:(mCarNo:{?})",
                "限行弹条功能", "本地是否设置车牌", "processLimitNum", TextUtils.isEmpty(carPlateNumber) ? "未设置" : carPlateNumber);

            Logger.logAd("MessageLimitNumber", "限行弹条活动", 3, "车牌号", "弹条检测类型", "弹条检测类型判断", "getMessageStyleType", "[void]", "动作流");
            // The daily gate keys on style (set or unset plate), plate, area code and user id; if
            // it refuses, the check ends at once with popupAllowed still false.
            if (RestrictedAreaService.canShowToday(getMessageStyleKey(), carPlateNumber, geoPoint.getAdCode() + "",
                    iModuleUserService.getUserId())) {
                Logger.logAd(tag, "限行弹条活动", TextUtils.isEmpty(carPlateNumber) ? 8 : 19,
                        TextUtils.isEmpty(carPlateNumber) ? "当天是否弹出过弹条1" : "当前城市该车牌号当天是否弹出",
                        "请求限行信息", "请求限行信息", "processLimitNum", "[result :" + false + "]", "动作流");
                Logger.logAd(tag, "限行弹条活动", 9, "请求限行信息", "弹条样式判断", "弹条样式判断", "processLimitNum", "[Void]", "动作流");
                // With no plate set, only the city's restricted tail numbers can be shown, so that
                // query is used; with a plate, the restricted-area query for that plate and area
                // code is used.
                if (TextUtils.isEmpty(carPlateNumber)) {
                    // 无车牌，查询尾号限行
                    Logger.logDebug(tag, "getPlateNoInfo mCarNo ={?}", carPlateNumber);
                    Logger.logDebug("MessageLimitNumber", "function:{?} action:{?} callingChain->methodName:{?} params:(adCode:{?})", "限行弹条功能", "请求尾号限行服务", "processLimitNum", geoPoint.getAdCode());
                    RestrictedAreaService.requestPlateNoInfo(geoPoint, carPlateNumber, new LimitCallback(this));
                } else {
                    // 有车牌，查询限行图层
                    Logger.logDebug(tag, "getRestrictedAreaByBL mCarNo ={?}", carPlateNumber);
                    Logger.logDebug(tag, "function:{?} action:{?} callingChain->methodName:{?} params:( mCarNo:{?}, adCode:{?})", "限行弹条功能", "请求限行图层服务", "processLimitNum", carPlateNumber, geoPoint.getAdCode());
                    RestrictedAreaService.requestRestrictedArea(carPlateNumber, geoPoint.getAdCode() + "", new LimitCallback(this));
                }
            } else {
                onCheckResult();
            }
    }

    /**
     * The same key is passed to canShowToday and saveShowRecord, so the daily check and the record
     * of a display match for each style.
     */
    private MapSharePreference.SharePreferenceKeyEnum getMessageStyleKey() {
        // 发现车牌号为空，就是弹条1
        if (TextUtils.isEmpty(carPlateNumber)) {
            return MapSharePreference.SharePreferenceKeyEnum.limit_message_style_one_tag; // 弹条尾号
        }
        return MapSharePreference.SharePreferenceKeyEnum.limit_message_style_two_tag; // 弹条图层
    }

    /**
     * Called from several paths, sometimes more than once per check, so it always resets the id
     * after cancelling.
     */
    final void stopCountdown() {
        Logger.logDebug("[MessageComponent]", " MessageLimitNumber stopCountdown");
        CountdownTimer.getInstance().cancel(countdownId);
        countdownId = -1;
    }

    /**
     * Common exit of a check: cancels the countdown, removes the location observer on a posted
     * runnable, and passes popupAllowed to the listener stored by check(); without a prior check()
     * the listener is null and nothing is reported.
     */
    public void onCheckResult() { // 需要弹出气泡或无法获取到位置信息(或各种异常)
        Logger.logDebug("[MessageComponent]", " MessageLimitNumber onCheckResult:{?}", popupAllowed);
        stopCountdown();
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                locator.removeOriginalLocationListener(locationObserver);
            }
        });

        if (checkListener != null) {
            checkListener.onResult(this, popupAllowed);
        } // 结束限行检测流程
    }

    /**
     * Only LimitCallback calls this, after it has copied the banner texts.
     */
    public void allowPopup() { // 发现限行信息
        popupAllowed = true;
    }


    @Override
    public void release() {
        // Removes the observer as well, so a check still waiting for a location stops receiving
        // status changes after release.
        super.release();
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                locator.removeOriginalLocationListener(locationObserver);
            }
        });
    }

    @Override
    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    @Override
    public String getPlateNumbers() {
        return plateNumbers;
    }

    @Override
    public String getLimitInfo() {
        return limitInfo;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    /**
     * Style one (no plate) opens the plate settings whether or not a location exists; style two
     * needs a location to get the area code and does nothing without one.
     */
    @Override
    public void onClick(View view) {
        Location location = locator.getOriginalLocation();
        if (TextUtils.isEmpty(carPlateNumber)) { // 弹条1 - 设置车号码
            Logger.logDebug(tag, "function:{?} action:{?} callingChain->methodName:{?} params:({?})",
                    "限行弹条功能", "设置车牌", "processLimitNum", "Void");
            IModuleUserService iModuleUserService = (IModuleUserService) activity.getService("module_service_user");
            iModuleUserService.openCarPlateSetting(activity.getPageContext(), "", "", "");
            StatisticsLogger2.log("P00001", "B130");
        } else { // 弹条2
            if (location == null) {
                return;
            }

            GeoPoint geoPoint = new GeoPoint(location.getLongitude(), location.getLatitude());
            Logger.logDebug(tag, "function:{?} action:{?} callingChain->methodName:{?} params:(adCode:{?})",
                    "限行弹条功能", "查看详情", "processLimitNum", geoPoint.getAdCode());
            // The restricted-area page receives the plate and the area code as a string, plus a
            // flag saying it was opened from this banner.
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle("plugin.drive.RouteCarResultRestrictedAreaFragment", "com.autonavi.amapauto");
            nodeFragmentBundle.putBoolean("bundle_key_from_limit_number", true);
            nodeFragmentBundle.putString("bundle_key_car_plate_number", carPlateNumber);
            nodeFragmentBundle.putString("bundle_key_adcodes", geoPoint.getAdCode() + "");
            activity.getPageManager().startPage(nodeFragmentBundle);
            StatisticsLogger2.log("P00001", "B131");
        }
    }

    @Override
    public void dismiss() {
        Logger.logDebug("LimitNumberAutoManager", "function:{?} action:{?} callingChain->methodName:{?} params:(messageStyle:{?})",
                "限行弹条功能", "隐藏限行弹条", "dismiss", TextUtils.isEmpty(carPlateNumber) ? "弹条1" : "弹条2");
        // The logged step and label depend on which banner style is being closed.
        Logger.logAd("MessageLimitNumber", "限行弹条活动", TextUtils.isEmpty(carPlateNumber) ? 15 : 21, TextUtils.isEmpty(carPlateNumber) ? "显示弹条1" : "显示弹条2", "关闭弹条", "关闭弹条", "dismiss", "[void]", "动作流");
        super.dismiss();

        Logger.logAd("MessageLimitNumber", "限行弹条活动", 16, "关闭弹条", "关闭弹条", "End", "dismiss", "[void]", "活动结束");
    }

    @Override
    public void onClose() {
        super.onClose();
        StatisticsLogger2.log("P00001", "B064");
    }

    @Override
    public void show() {
        super.show();
        Logger.logDebug("LimitNumberAutoManager", "function:{?} action:{?} callingChain->methodName:{?} params:(messageStyle:{?})",
                "限行弹条功能", "显示限行弹条", "show", TextUtils.isEmpty(carPlateNumber) ? "弹条1" : "弹条2");
        Logger.logAd("MessageLimitNumber", "限行弹条活动", 13, "显示限行弹条", "显示限行弹条", "已设置车牌号？", "show", "[void]", "动作流");
        Logger.logAd("MessageLimitNumber", "限行弹条活动", TextUtils.isEmpty(carPlateNumber) ? 14 : 20, "已设置车牌号？", "显示限行弹条", TextUtils.isEmpty(carPlateNumber) ? "显示弹条1" : "显示弹条2", "show", "[void]", "动作流");

        // Saves the display under the same key, plate, area code and user id that processLimitNum
        // gives canShowToday; with no location nothing is saved.
        Location location = locator.getOriginalLocation();
        if (location == null) {
            return;
        }
        GeoPoint geoPoint = new GeoPoint(location.getLongitude(), location.getLatitude());
        IModuleUserService iModuleUserService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user");
        RestrictedAreaService.saveShowRecord(getMessageStyleKey(), carPlateNumber, geoPoint.getAdCode() + "",
                iModuleUserService.getUserId());
    }
}
