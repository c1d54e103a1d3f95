package com.autonavi.gbl.aos.model;

/**
 * 当前天气应答: the weather data in mAckData when the server answered.
 */
public class GQueryPersentWeatherResponseParam extends BLResponseBase {
    /* 应答数据 */
    public GQueryPersentWeatherAckData mAckData;

    public GQueryPersentWeatherResponseParam() {
        mAckData = new GQueryPersentWeatherAckData();
    }
}
