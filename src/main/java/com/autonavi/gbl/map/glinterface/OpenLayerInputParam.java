package com.autonavi.gbl.map.glinterface;

/**
 * 开放图层查询参数
 */
public class OpenLayerInputParam {
}
