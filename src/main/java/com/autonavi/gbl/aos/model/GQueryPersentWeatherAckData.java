package com.autonavi.gbl.aos.model;

import java.util.ArrayList;

/**
 * 当前天气数据: one item per place asked for; the first is the current place.
 */
public class GQueryPersentWeatherAckData {
    /* 天气列表 */
    public ArrayList<GQueryPersentWeatherItem> weathers;

    public GQueryPersentWeatherAckData() {
        weathers = new ArrayList<GQueryPersentWeatherItem>();
    }
}
