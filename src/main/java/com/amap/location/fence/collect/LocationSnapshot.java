package com.amap.location.fence.collect;

import com.amap.location.fence.collect.data.CellEntry;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * A network fix with what the GNSS showed at that moment: the network fix and when it was taken
 * (wall-clock and tick ms), its load id, the last GNSS fix and its times, and the GNSS measurement
 * entries.
 */
public class LocationSnapshot {
    private AmapLocation location;
    private long time;
    private long elapsedTime;
    private String loadId;
    private AmapLocation gnssLocation;
    private long gnssTime;
    private long gnssElapsedTime;
    private List<CellEntry> entries = new ArrayList<CellEntry>();

    public AmapLocation getLocation() {
        return location;
    }

    public void setLocation(AmapLocation location, long time, long elapsedTime) {
        this.location = location;
        this.time = time;
        this.elapsedTime = elapsedTime;
    }

    public long getTime() {
        return time;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public AmapLocation getGnssLocation() {
        return gnssLocation;
    }

    public void setGnssLocation(AmapLocation gnssLocation, long gnssTime, long gnssElapsedTime) {
        this.gnssLocation = gnssLocation;
        this.gnssTime = gnssTime;
        this.gnssElapsedTime = gnssElapsedTime;
    }

    public long getGnssTime() {
        return gnssTime;
    }

    public long getGnssElapsedTime() {
        return gnssElapsedTime;
    }

    public List<CellEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<CellEntry> entries) {
        this.entries = entries == null ? new ArrayList<CellEntry>() : entries;
    }
}
