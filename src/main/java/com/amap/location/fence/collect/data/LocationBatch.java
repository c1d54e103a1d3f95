package com.amap.location.fence.collect.data;

import com.amap.location.support.bean.gnss.AmapSatellite;

import java.util.ArrayList;
import java.util.List;

/**
 * The satellite picture of one report: the satellites in view and the ids of those used, how many
 * there are in view (total), used in the fix and with a usable signal (valid), the status of the
 * fix, and the id of the entry it belongs to.
 */
public class LocationBatch {
    public List<AmapSatellite> satellites = new ArrayList<AmapSatellite>();
    public int[] satelliteIds;
    public int totalCount;
    public int usedCount;
    public int validCount;
    public int status;
    public String entryId = "";

    /** Fills the counts and used ids from the satellites; valid means a signal above 0 dB-Hz. */
    public static LocationBatch of(List<AmapSatellite> satellites, int status) {
        LocationBatch b = new LocationBatch();
        b.status = status;
        if (satellites != null) {
            b.satellites = satellites;
            List<Integer> used = new ArrayList<Integer>();
            for (AmapSatellite s : satellites) {
                if (s == null) {
                    continue;
                }
                b.totalCount++;
                if (s.getCn0() > 0) {
                    b.validCount++;
                }
                if (s.isUsedInFix()) {
                    b.usedCount++;
                    used.add(s.getSvid());
                }
            }
            b.satelliteIds = new int[used.size()];
            for (int i = 0; i < used.size(); i++) {
                b.satelliteIds[i] = used.get(i);
            }
        }
        return b;
    }
}
