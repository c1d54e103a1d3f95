package com.autonavi.map.search.net.info.wrapper;

import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The parameters of the request that a search callback page sends.
 */
public class SearchCallbackUrlWrapper implements ParamEntity {
}
