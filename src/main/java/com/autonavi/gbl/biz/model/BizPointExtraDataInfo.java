package com.autonavi.gbl.biz.model;

/**
 * A point item carrying guidance data instead of a plain point: the kind of data (9 a cross image,
 * ...) and the data.
 */
public class BizPointExtraDataInfo {
    public int extraDataType;
    public BizDataInfo bizDataInfo;
}
