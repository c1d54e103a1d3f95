package com.autonavi.function.carsenesearch;

import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The parameters of a car scene request: the POI whose scene is asked for and the scene
 * categories wanted (for example "105,106,305").
 */
public class CarSceneSearchParam implements ParamEntity {
    public String id;
    public String category;

    public void setParam(String id, String category) {
        this.id = id;
        this.category = category;
    }
}
