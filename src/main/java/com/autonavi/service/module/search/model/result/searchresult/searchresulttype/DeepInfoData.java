package com.autonavi.service.module.search.model.result.searchresult.searchresulttype;

import com.autonavi.gbl.search.model.DeepinfoPoi;

/**
 * The deep information (charging plugs and prices, gas, parking, airport or station details) the
 * search engine found for a POI.
 */
public class DeepInfoData {
    private final DeepinfoPoi deepinfoPoi;

    public DeepInfoData(DeepinfoPoi deepinfoPoi) {
        this.deepinfoPoi = deepinfoPoi;
    }

    /** The engine's deep-info record of the POI. */
    public DeepinfoPoi getGDeepinfoPoi() {
        return deepinfoPoi;
    }
}
