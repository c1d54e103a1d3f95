package com.amap.location.support.bean.cell;

/**
 * One cell of a scan: radio type, network (mcc, mnc), area and cell id, signal strength, whether
 * it is the serving cell (main), and when it was last seen (wall-clock ms).
 */
public class AmapCell {
    public static final int TYPE_GSM = 1;
    public static final int TYPE_CDMA = 2;
    public static final int TYPE_WCDMA = 3;
    public static final int TYPE_LTE = 4;
    public static final int TYPE_NR = 5;

    public int type;
    public int mcc;
    public int mnc;
    public int lac;
    public long cid;
    public int signalStrength;
    public boolean main;
    public long lastUpdateUtcMills;

    /** A cell is valid when its network, area and id are known. */
    public boolean valid() {
        return mcc > 0 && mnc >= 0 && lac > 0 && cid > 0;
    }

    /** The key that names the cell: type, network, area and id. */
    public String getKey() {
        return type + "#" + mcc + "#" + mnc + "#" + lac + "#" + cid;
    }
}
