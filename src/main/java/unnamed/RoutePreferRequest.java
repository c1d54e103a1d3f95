/*
 * Carries a route-preference strategy code to navigation. The constructors set strategy, and
 * newStrategy where available, from a broadcast intent, a URI or a protocol model. execute reports
 * error 10018 when the action requires readiness and AndroidProtocolExe is not ready. Otherwise it
 * sends a NaviRoutePreferModel when AutoVersion.isAtLeast470 holds, or calls the native
 * route-prefer entry. getProtocolModel returns the strategy on success and the error code
 * otherwise.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.NaviRoutePreferModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class RoutePreferRequest extends BaseAction implements ProtocolModelProvider {

    public int strategy;

    /**
     * -100 marks a value that was not supplied, and every constructor sets it before reading any
     * input.
     */
    public int newStrategy;

    /**
     * Static and shared by every instance; it is used when a URI gives a type that cannot be
     * parsed or gives no avoid flags.
     */
    public static int defaultStrategy;

    public RoutePreferRequest() {
        this.newStrategy = -100;
    }

    public RoutePreferRequest(Intent intent) {
        this.newStrategy = -100;
        this.strategy = intent.getIntExtra("NAVI_ROUTE_PREFER", 0);
        this.newStrategy = intent.getIntExtra("EXTRA_NEWMODE", -100);
        StatisticsLog.logBroadcastParam(10005, -1, this.strategy);
    }

    /**
     * A non-empty "type" parameter sets the strategy directly and ends the constructor; otherwise
     * the avoid flags below are combined into a strategy.
     */
    public RoutePreferRequest(Uri uri) {
        this.newStrategy = -100;

        String paramByType = uri.getQueryParameter("type");
        if (!TextUtils.isEmpty(paramByType)) {
            this.strategy = DataConvertUtil.parseIntOrDefault(paramByType, RoutePreferRequest.defaultStrategy);
            return;
        }

        String paramIsAvoidJam = uri.getQueryParameter("isAvoidJam");
        String paramIsVoidCharge = uri.getQueryParameter("isVoidCharge");
        String paramIsAvoidHighway = uri.getQueryParameter("isAvoidHighway");
        String paramUsingHighway = uri.getQueryParameter("usingHighway");
        String paramIsAvoidLimit = uri.getQueryParameter("isAvoidLimit");

        boolean isAvoidJam;

        // A flag is set only when its parameter is present and parses to 0, and text that cannot
        // be parsed also gives 0; so "0" or "abc" set the flag, while "1" or a missing parameter
        // leave it clear.
        if (!TextUtils.isEmpty(paramIsAvoidJam) && DataConvertUtil.parseIntOrDefault(paramIsAvoidJam, 0) == 0) {
            isAvoidJam = true;
        } else {
            isAvoidJam = false;
        }

        boolean isVoidCharge;

        if (!TextUtils.isEmpty(paramIsVoidCharge) && DataConvertUtil.parseIntOrDefault(paramIsVoidCharge, 0) == 0) {
            isVoidCharge = true;
        } else {
            isVoidCharge = false;
        }

        boolean isAvoidHighway;

        if (!TextUtils.isEmpty(paramIsAvoidHighway) && DataConvertUtil.parseIntOrDefault(paramIsAvoidHighway, 0) == 0) {
            isAvoidHighway = true;
        } else {
            isAvoidHighway = false;
        }

        boolean usingHighway;

        if (!TextUtils.isEmpty(paramUsingHighway) && DataConvertUtil.parseIntOrDefault(paramUsingHighway, 0) == 0) {
            usingHighway = true;
        } else {
            usingHighway = false;
        }

        int resolvedStrategy = 1;

        // Any non-empty isAvoidLimit overrides every other flag, whatever its value.
        if (!TextUtils.isEmpty(paramIsAvoidLimit)) {
            resolvedStrategy = 30;
        } else if (isAvoidHighway && isAvoidJam && isVoidCharge) {
            resolvedStrategy = 8;
        } else if (isAvoidJam && isVoidCharge) {
            resolvedStrategy = 7;
        } else if (isAvoidJam && isAvoidHighway) {
            resolvedStrategy = 6;
        } else if (isVoidCharge && isAvoidHighway) {
            resolvedStrategy = 5;
        } else if (usingHighway && isAvoidJam) {
            resolvedStrategy = 24;
        } else if (usingHighway) {
            resolvedStrategy = 20;
        } else if (isAvoidHighway) {
            resolvedStrategy = 3;
        } else if (!isVoidCharge) {
            resolvedStrategy = isAvoidJam ? 4 : RoutePreferRequest.defaultStrategy;
        }

        this.strategy = resolvedStrategy;
    }

    public RoutePreferRequest(NaviRoutePreferModel naviRoutePreferModel) {
        this.newStrategy = -100;
        enableLogging(true);
        this.strategy = naviRoutePreferModel.getStrategy();
        this.newStrategy = naviRoutePreferModel.getNewStrategy();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.success ? new NaviRoutePreferModel(this.strategy) : new ProtocolErrorModel(this.errorCode);
    }

    @Override
    public void execute() {
        if (requiresMapReady() && !AndroidProtocolExe.getReadyStatus()) {
            onError(10018);
        } else if (AutoVersion.isAtLeast470()) {
            NaviRoutePreferModel naviRoutePreferModel = new NaviRoutePreferModel(this.strategy);
            // newStrategy is sent as is, so -100 still travels in the model when no new mode was
            // supplied.
            naviRoutePreferModel.setNewStrategy(this.newStrategy);
            sendModel(naviRoutePreferModel);
        } else {
            // This path passes only strategy, so newStrategy has no effect here.
            AndroidProtocolExe.nativeNaviRoutePrefer(getRequestId(), this.strategy);
        }
    }
}
