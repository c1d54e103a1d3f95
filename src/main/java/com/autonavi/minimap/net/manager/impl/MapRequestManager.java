/*
 * Builds the app-initialization request and sends it through CC.get. It takes the "taxi" and
 * "rtbus" versions from FunctionSupportConfiger, the caller's coordinates and a type flag.
 * appInitialize also sends the build and app version code at UI_TOP priority, and hands the raw
 * response bytes to the caller's PrepareCallback. appInitializeSwitch sends the shorter parameter
 * set and wraps the caller's Callback in an adapter that parses the bytes into an
 * AppInitializeResult first.
 */
package com.autonavi.minimap.net.manager.impl;

import com.autonavi.auto.task.pool.AutoPriority;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.CommonUtils;
import com.autonavi.common.utils.NormalUtil;
import com.autonavi.sdk.http.app.FunctionSupportConfiger;
import com.autonavi.server.aos.request.maps.AppInitializeInitParam;
import com.autonavi.server.aos.request.maps.AppInitializeSwitchParam;

import unnamed.AppInitializeResult;

public class MapRequestManager {

    /**
     * Returns the Cancelable from CC.get so the caller can abort the request; parsing the response
     * bytes is left entirely to the supplied PrepareCallback.
     */
    public static Callback.Cancelable appInitialize(boolean isAuto, String latitude, String longitude, Callback.PrepareCallback<byte[], Object> prepareCallback) {
        String taxiVersion = FunctionSupportConfiger.getInst().getVersion("taxi");
        String busVersion = FunctionSupportConfiger.getInst().getVersion("rtbus");
        AppInitializeInitParam appInitializeInitParam = new AppInitializeInitParam();
        // "auto" for an automatic request, "check" for a manual one
        String type = "auto";
        if (!isAuto) {
            type = "check";
        }
        appInitializeInitParam.type = type;
        appInitializeInitParam.taxiver = taxiVersion;
        appInitializeInitParam.busver = busVersion;
        appInitializeInitParam.latitude = latitude;
        appInitializeInitParam.longitude = longitude;
        appInitializeInitParam.build = NormalUtil.getBuild();
        // The integer version code is sent as its decimal string, e.g. 123 becomes "123".
        appInitializeInitParam.appver = String.valueOf(CommonUtils.getAppVersionCode());
        return CC.get(prepareCallback, appInitializeInitParam, AutoPriority.UI_TOP);
    }

    /**
     * Unlike appInitialize, this request carries no build or appver field and is sent without a
     * priority argument.
     */
    public static Callback.Cancelable appInitializeSwitch(boolean isAuto, String latitude, String longitude, final Callback<AppInitializeResult> callback) {
        String taxiVersion = FunctionSupportConfiger.getInst().getVersion("taxi");
        String busVersion = FunctionSupportConfiger.getInst().getVersion("rtbus");
        AppInitializeSwitchParam appInitializeSwitchParam = new AppInitializeSwitchParam();
        // "auto" for an automatic request, "check" for a manual one
        String type = "auto";
        if (!isAuto) {
            type = "check";
        }
        appInitializeSwitchParam.type = type;
        appInitializeSwitchParam.taxiver = taxiVersion;
        appInitializeSwitchParam.busver = busVersion;
        appInitializeSwitchParam.latitude = latitude;
        appInitializeSwitchParam.longitude = longitude;
        // The adapter runs prepare to parse the bytes, then passes the parsed result or the error
        // on to the caller's callback.
        return CC.get(new Callback.PrepareCallback<byte[], AppInitializeResult>() {
            @Override
            public final AppInitializeResult prepare(byte[] data) {
                AppInitializeResult appInitializeResult = new AppInitializeResult();
                appInitializeResult.parser(data);
                return appInitializeResult;
            }

            @Override
            public final void callback(AppInitializeResult appInitializeResult) {
                // A null callback still lets the request run; the parsed result and any error are
                // then dropped.
                if (callback != null) {
                    callback.callback(appInitializeResult);
                }
            }

            @Override
            public final void error(Throwable throwable, boolean callbackError) {
                if (callback != null) {
                    callback.error(throwable, callbackError);
                }
            }
        }, appInitializeSwitchParam);
    }
}
