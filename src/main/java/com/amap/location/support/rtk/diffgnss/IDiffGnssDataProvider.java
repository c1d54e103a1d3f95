package com.amap.location.support.rtk.diffgnss;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * A source of differential GNSS corrections (a plug-in): init hands it the callback for its data,
 * start and stop switch it, sendLocation tells it where the receiver is.
 */
public interface IDiffGnssDataProvider {
    void init(IDiffDataCallback callback);

    void start();

    void stop();

    void sendLocation(AmapLocation location);
}
