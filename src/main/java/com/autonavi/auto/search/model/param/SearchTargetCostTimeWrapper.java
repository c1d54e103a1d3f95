/*
 * Holds the parameters for an AOS ETA request; the start and end fields are the ones named for
 * signing. initStrategyForRoutePlan fills carplate and policy2 from PlateLimitManager and sets
 * fixed request options. The coordinate and POI fields start as empty strings for the caller to
 * fill.
 */
package com.autonavi.auto.search.model.param;

import android.text.TextUtils;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import unnamed.PlateLimitManager;

@URLBuilder.Path(builder = AosURLBuilder.class, host = "search_aos_url", sign = {"start_x", "start_y", "start_poi", "end_x", "end_y", "end_poi"}, url = "/ws/mapapi/navigation/auto/etarequest/?")
public class SearchTargetCostTimeWrapper implements ParamEntity {
    public String carplate;
    public String content_options;
    public int multi_routes;
    public String policy2;
    private final int fNORMAL = 1;
    private final int fAVOID_JAM = 2;
    private final int fAVOID_CHARGE = 4;
    private final int fAVOID_HIGHWAY = 8;
    private final int fHIGHTWAY_FIRST = 16;
    public String sdk_version;
    public String start_x = "";
    public String start_y = "";
    public String start_poi = "";
    public String end_x = "";
    public String end_y = "";
    public String end_poi = "";
    public String partial_result = "0";

    public void initStrategyForRoutePlan() {
        int nETA = 1;

        String carPlate = PlateLimitManager.getCarPlate();
        String policy = PlateLimitManager.getRoutePolicy();
        // Each flag is found by a substring search of the policy text for "2", "4", "8" or "16".
        boolean jam = policy.contains(String.valueOf(2));
        boolean charge = policy.contains(String.valueOf(4));
        boolean highway = policy.contains(String.valueOf(8));
        boolean hightwayFirst = policy.contains(String.valueOf(16));
        // The plate is sent only when plate limiting is on and a plate is set; otherwise carplate
        // keeps its earlier value.
        if (PlateLimitManager.isPlateLimitEnabled() && !TextUtils.isEmpty(carPlate)) {
            carplate = carPlate;
        }
        if (jam) {
            policy2 = "2";
        }
        if (charge) {
            // Flags are joined with "|"; for example, policy "2|4" yields "2|4".
            policy2 = TextUtils.isEmpty(policy2) ? "4" : policy2 + "|4";
        }
        if (highway) {
            policy2 = TextUtils.isEmpty(policy2) ? "8" : policy2 + "|8";
        }
        // 16 is appended only when highway-first is set and neither avoid-charge nor avoid-highway
        // is. For example, "8|16" gives "8" and "16" gives "16".
        if (!(charge || highway || !hightwayFirst)) {
            policy2 = TextUtils.isEmpty(policy2) ? "16" : policy2 + "|16";
        }
        // With no flag found, as for an empty policy, policy2 becomes "1".
        if (!(jam || charge || highway || hightwayFirst)) {
            policy2 = String.valueOf(nETA);
        }
        content_options = "0x1001c";
        sdk_version = "8.0.8.1014";
        multi_routes = 1;
    }
}
