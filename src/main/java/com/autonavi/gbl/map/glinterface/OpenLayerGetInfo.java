package com.autonavi.gbl.map.glinterface;

/**
 * 开放图层信息(读取结果)
 */
public class OpenLayerGetInfo {
}
