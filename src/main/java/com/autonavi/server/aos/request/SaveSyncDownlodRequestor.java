package com.autonavi.server.aos.request;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * Download of the user's favourites sync package: the sync batch, the data version the device
 * holds (the server sends what changed since) and the kind of data (101: favourite points).
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_sns_url", sign = {"batch_id", "ver"}, url = "ws/sync/favorites/download/?")
public class SaveSyncDownlodRequestor implements ParamEntity {
    public String batch_id;
    public String ver;
    public int dltype;
}
