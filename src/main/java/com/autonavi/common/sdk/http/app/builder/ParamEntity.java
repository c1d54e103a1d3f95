package com.autonavi.common.sdk.http.app.builder;

/**
 * The parameters of a request. The class carries the request's {@code URLBuilder.Path}; its
 * fields are the request parameters, which the path's builder reads by reflection.
 */
public interface ParamEntity {
}
