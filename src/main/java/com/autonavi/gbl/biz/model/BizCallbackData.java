package com.autonavi.gbl.biz.model;

/**
 * What an overlay click or focus change reports: the overlay type, the index of the item in it,
 * and the item's id.
 */
public class BizCallbackData {
    public int type;
    public int index;
    public String id;
}
