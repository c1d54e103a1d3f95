package com.autonavi.gbl.biz.model;

/**
 * A line overlay item.
 */
public class BizLineData {
}
