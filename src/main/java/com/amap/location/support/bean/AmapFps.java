package com.amap.location.support.bean;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * A fingerprint set of one scan: the cells and the Wi-Fi access points in view.
 */
public class AmapFps {
    public final List<AmapCell> cells = new ArrayList<AmapCell>();
    public final List<AmapWifi> wifis = new ArrayList<AmapWifi>();
    public long time;

    public AmapFps() {
    }
}
