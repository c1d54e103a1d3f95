package com.autonavi.gbl.map.glinterface;

/**
 * 开放图层设置
 */
public class OpenLayerSetInfo {
}
