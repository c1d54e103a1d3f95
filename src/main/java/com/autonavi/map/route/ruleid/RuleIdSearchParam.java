/*
 * Builds query parameters for the restricted-area request from a car route result and a rule id
 * string. The factory reads the focus path's checkAvoidRestricted value to choose where the area
 * codes come from. With 1 it joins the path's restriction adcodes. With 0 it joins the codes of
 * the start, the waypoints and the destination. With any other value, or when there is no focus
 * path, it returns null.
 */
package com.autonavi.map.route.ruleid;

import com.autonavi.common.model.POI;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;

import java.util.List;
import java.util.Set;

@URLBuilder.Path(host = "aos_url", builder = AosURLBuilder.class, sign = { "restrict_type", "plate" }, url = "ws/mapapi/navigation/auto/restrictedarea/?")
public final class RuleIdSearchParam implements ParamEntity {

    /**
     * 限行类型，默认为9
     */
    public int restrict_type = 9;

    /**
     * 车牌号
     */
    public String plate;

    /**
     * 限行规则id
     */
    public String ruleids;
    /**
     * 以"|"连接的行政区域编码
     */
    public String adcodes;
    /**
     * 车辆类型
     */
    public int vehicle_type = 0;

    // Instances come only from parseFromCarRouteResult, which leaves restrict_type 9 and
    // vehicle_type 0.
    private RuleIdSearchParam() {

    }

    public static final RuleIdSearchParam parseFromCarRouteResult(ICarRouteResult carrouteresult,
            String ruleIds) {
        NavigationPath focusNavigationPath = carrouteresult.getFocusNavigationPath();
        if (focusNavigationPath == null) {
            return null;
        }
        RuleIdSearchParam ruleIdSearchParam = null;
        if (focusNavigationPath.checkAvoidRestricted() == 1) {
            ruleIdSearchParam = new RuleIdSearchParam();
            ruleIdSearchParam.ruleids = ruleIds;
            ruleIdSearchParam.plate = carrouteresult.getCarPlate();
            // The path's long-distance scene data and its restriction data must be non-null here.
            Set<Integer> adcode = focusNavigationPath.mLongDistnceSceneData.restrictionData.adcodes;
            StringBuilder builder = new StringBuilder();
            // Every code is followed by "|", so the result keeps a trailing separator. For
            // example, {110000, 120000} gives "110000|120000|" in set iteration order, and an
            // empty set gives "".
            for (Integer num : adcode) {
                builder.append(num);
                builder.append("|");
            }
            ruleIdSearchParam.adcodes = builder.toString();
        } else if (focusNavigationPath.checkAvoidRestricted() == 0) {
            ruleIdSearchParam = new RuleIdSearchParam();
            ruleIdSearchParam.ruleids = ruleIds;
            ruleIdSearchParam.plate = carrouteresult.getCarPlate();
            // Here "|" goes before each code after the start, so start A, waypoint B and end C
            // give "A|B|C". If the start point is missing, the string begins with "|".
            StringBuilder builder = new StringBuilder();
            POI poi = carrouteresult.getFromPOI();
            if (poi != null && poi.getPoint() != null) {
                builder.append(poi.getPoint().getAdCode());
            }
            List<POI> midPois = carrouteresult.getMidPois();
            if (midPois != null) {
                for (int i = 0; i < midPois.size(); i++) {
                    POI midPoi = midPois.get(i);
                    if (midPoi != null && midPoi.getPoint() != null) {
                        builder.append("|" + midPoi.getPoint().getAdCode());
                    }
                }
            }
            POI toPoi = carrouteresult.getToPOI();
            if (toPoi != null && toPoi.getPoint() != null) {
                builder.append("|" + toPoi.getPoint().getAdCode());
            }
            ruleIdSearchParam.adcodes = builder.toString();
        }
        return ruleIdSearchParam;
    }
}
