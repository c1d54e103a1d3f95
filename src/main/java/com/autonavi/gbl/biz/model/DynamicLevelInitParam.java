package com.autonavi.gbl.biz.model;

/**
 * The parameters the dynamic map scale (the zoom that follows the guidance) starts from.
 */
public class DynamicLevelInitParam {
}
