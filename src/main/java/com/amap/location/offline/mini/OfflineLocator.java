/*
 * Estimates a network position offline from a fingerprint of cells and wifis by looking up cached
 * positions, and feeds accurate fixes back into that cache. locate hashes each fresh, valid cell
 * key and splits the cells into a main id list and a neighbour id list. It gives each cell a
 * signal weight and asks the process-wide CellWifiStore for matching entries, passing the keys of
 * the strongest recent wifis. buildLocation then averages the matches by weight. cacheResult walks
 * the same cells, builds one CacheEntry per cell that holds the fix's scaled coordinates, and
 * writes the entries into the store, saving it once about every hundred calls.
 */
package com.amap.location.offline.mini;

import com.amap.location.offline.mini.model.CacheEntry;
import com.amap.location.offline.mini.store.CellWifiStore;
import com.amap.location.offline.mini.util.KeyHasher;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineLocator {

    /**
     * Sorts wifis by descending rssi so the strongest comes first; as a raw Comparator it casts
     * both arguments to AmapWifi.
     */
    public static class WifiRssiComparator implements Comparator {

        public int compareRssi(AmapWifi wifi1, AmapWifi wifi2) {
            // The arguments are reversed: for rssi -40 and -70 this is compare(-70, -40), which is
            // negative, so -40 sorts ahead.
            return Integer.compare(wifi2.rssi, wifi1.rssi);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareRssi((AmapWifi) o1, (AmapWifi) o2);
        }

        private WifiRssiComparator() {
        }
    }

    /**
     * Stored coordinates are integers in millionths of a degree, so 39.9 is kept as 39900000 and
     * divided by this factor when read back.
     */
    private double coordScale = 1000000.0;

    private WifiRssiComparator rssiComparator = new WifiRssiComparator();

    /**
     * Counts cacheResult calls that reached the store; it goes back to zero after each save.
     */
    private int writeCounter;

    private int failureCount = 0;

    /**
     * The shared store is loaded before the first query can run and then saved once straight away.
     */
    public OfflineLocator() {
        CellWifiStore.getInstance().load();
        CellWifiStore.getInstance().save();
    }

    /**
     * 信号强度转换为权重
     */
    private int rssiToWeight(int rssi) {
        // 99 is tested first because the later `>= -30` branch would otherwise map it to 100.
        if (rssi == 99) {
            return 1;
        }
        if (rssi <= -120) {
            return 10;
        }
        if (rssi >= -30) {
            return 100;
        }
        // Between -120 and -30 the weight grows linearly, so -80 gives 50; all weights fall in
        // 1..100.
        return rssi + 130;
    }

    /**
     * Joins the wifi key hashes with commas in strongest-first order, for example "12,34"; it
     * gives an empty string when no fresh wifi is left.
     */
    private String joinWifiKeys(AmapFps fps) {
        List<Long> wifiKeysList = extractWifiKeys(fps);
        StringBuffer wifiMacBuffer = new StringBuffer();
        for (int i = 0; i < wifiKeysList.size(); i++) {
            wifiMacBuffer.append(wifiKeysList.get(i));
            if (i < wifiKeysList.size() - 1) {
                wifiMacBuffer.append(",");
            }
        }
        return wifiMacBuffer.toString();
    }

    /**
     * Returns null when there is no cell, nothing matches, or anything throws. minAccuracy is both
     * reported as the result's accuracy and used to pick the neighbour query limit.
     */
    public AmapLocationNetwork locate(AmapFps fps, int minAccuracy) {
        try {
            if (fps == null || fps.cells == null || fps.cells.size() <= 0) {
                return null;
            }

            AmapContext.getPlatformStatus().getElapsedRealtime();

            String primaryCellIds = "";
            String secondaryCellIds = "";
            //wifi和cell attach请求权值
            HashMap<Long, Integer> reqEntryMap = new HashMap<>();
            // Skips cells that are null, invalid, or older than maxCellAgeMillis. If two cells
            // hash to the same key, the later weight overwrites the earlier one in reqEntryMap.
            for (AmapCell cell : fps.cells) {
                if (cell == null || !cell.valid() ||
                        (AmapContext.getPlatformStatus().getCurrentTimeMillis() - cell.lastUpdateUtcMills >
                        CacheConfig.maxCellAgeMillis)) {
                    continue;
                }
                long key = KeyHasher.hash(cell.getKey());
                String keyStr = String.valueOf(key);
                if (cell.main) {
                    // Puts a comma only between ids, so three keys give "a,b,c" with no leading
                    // separator.
                    primaryCellIds += (TextUtils.isEmpty(primaryCellIds) ? keyStr : ("," + keyStr));
                } else {
                    secondaryCellIds += (TextUtils.isEmpty(secondaryCellIds) ? keyStr : ("," + keyStr));
                }
                // buildLocation reads this request-side weight by key and adds it to each matched
                // entry's stored weight.
                int weight = rssiToWeight(cell.signalStrength);
                reqEntryMap.put(key, weight);
            }
            List<Long> wifiMacKeys = extractWifiKeys(fps);
            //基站wifi查询
            AmapLocationNetwork primaryLoc = null;
            if (!TextUtils.isEmpty(primaryCellIds)) {
                // Main cells are always queried with 100 as the limit, whatever the caller's
                // accuracy.
                List<CacheEntry> result = CellWifiStore.getInstance().queryCells(primaryCellIds, wifiMacKeys, 100);
                if (result.size() > 0) {
                    //精度已经放到location里
                    primaryLoc = buildLocation(reqEntryMap, result, minAccuracy);
                }
            }
            if (null != primaryLoc) {
                UpTunnel.addCount(100807);
            }
            //主基站未命中时，按精度查询辅基站
            if (null == primaryLoc && minAccuracy > 1000) {
                if (!TextUtils.isEmpty(secondaryCellIds)) {
                    int limit = 0;
                    if (minAccuracy <= 1500) {
                        limit = CacheConfig.fineMatchLimit;
                        UpTunnel.addCount(100812);
                    } else if (minAccuracy <= 2000) {
                        limit = CacheConfig.midMatchLimit;
                        UpTunnel.addCount(100813);
                    } else if (minAccuracy <= 3000) {
                        limit = CacheConfig.coarseMatchLimit;
                        UpTunnel.addCount(100814);
                    } else {
                        UpTunnel.addCount(100815);
                    }
                    List<CacheEntry> result = CellWifiStore.getInstance().queryCells(secondaryCellIds, wifiMacKeys, limit);
                    if (result.size() > 0) {
                        //精度已经放到location里
                        primaryLoc = buildLocation(reqEntryMap, result, minAccuracy);
                    }
                    // The success counter is chosen by comparing the limit with the config values,
                    // so if two configured limits are equal, the first matching branch is counted.
                    if (null != primaryLoc) {
                        if (limit == CacheConfig.fineMatchLimit) {
                            UpTunnel.addCount(100808);
                        } else if (limit == CacheConfig.midMatchLimit) {
                            UpTunnel.addCount(100809);
                        } else if (limit == CacheConfig.coarseMatchLimit) {
                            UpTunnel.addCount(100810);
                        } else {
                            UpTunnel.addCount(100811);
                        }
                    }
                }
            }
            return primaryLoc;
        } catch (Throwable e) {
            // Throwable is caught, so even errors are logged and turned into a null result.
            ALLog.e("MiniOfflineCore", e);
        }
        return null;
    }

    /**
     * Returns the weighted mean of the entries' positions, with each weight being the stored
     * weight plus the request weight for that key. Two entries at latitude 40.0 (50+50) and 41.0
     * (20+30) give (100*40 + 50*41)/150 ≈ 40.333. The accuracy is the caller's value, not derived
     * from the matches.
     */
    private AmapLocationNetwork buildLocation(HashMap<Long, Integer> attachCellMap, List<CacheEntry> entries, int accuracy) {
        if (entries == null || entries.size() < 0) {
            return null;
        }
        double sumLat = 0;
        double sumLng = 0;
        int sumWeight = 0;
        for (CacheEntry entry : entries) {
            int wifiWeight = attachCellMap.get(entry.key);
            int weight = entry.weight + wifiWeight;
            sumWeight += weight;
            sumLat += (double) weight * (entry.latitude / coordScale);
            sumLng += (double) weight * (entry.longitude / coordScale);
        }
        // Guards the divisions below against a zero total weight.
        if (sumWeight == 0) {
            //没有匹配上cell
            return null;
        }
        AmapLocationNetwork loc = new AmapLocationNetwork();
        loc.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        loc.setCoord(String.valueOf(0));
        loc.setCacheType("mini");
        loc.setLongitude(sumLng / sumWeight);
        loc.setLatitude(sumLat / sumWeight);
        loc.setAccuracy(accuracy);
        return loc;
    }

    /**
     * Stores the fix under every fresh valid cell in fps. It does nothing when fps has no cells or
     * more than 100 cells, when loc is null, when the retype is "14" or "4", or when the accuracy
     * is above 550.
     */
    public void cacheResult(AmapFps fps, AmapLocationNetwork loc) {
        try {
            if (fps == null || fps.cells == null || fps.cells.size() <= 0 || loc == null || fps.cells.size() > 100) {
                return;
            }

            if ("14".equals(loc.getRetype()) || "4".equals(loc.getRetype())) {
                return;
            }

            //精度>550 不加缓存
            if (loc.getAccuracy() > 550) {
                return;
            }


            // Keyed by hashed cell key, so duplicate cell keys keep only the last entry built.
            Map<Long, CacheEntry> cells = new HashMap<>();
            //wifi key
            String primaryCellIds = "";
            // Every entry written in this call carries the same wifi key list.
            String wifiMacKeys = joinWifiKeys(fps);

            for (AmapCell cell : fps.cells) {
                if (cell == null || !cell.valid() ||
                        (AmapContext.getPlatformStatus().getCurrentTimeMillis() - cell.lastUpdateUtcMills >
                        CacheConfig.maxCellAgeMillis)) {
                    continue;
                }
                long key = KeyHasher.hash(cell.getKey());
                String keyStr = String.valueOf(key);
                // Unlike locate, main and neighbour cells all go into this one id list; the main
                // flag is kept in each CacheEntry instead.
                primaryCellIds += (TextUtils.isEmpty(primaryCellIds) ? keyStr : ("," + keyStr));
                // The fix is scaled to integer millionths of a degree, for example 116.397 becomes
                // 116397000. This fits in an int because |lng|*1e6 is at most 1.8e8.
                int lat = (int) Math.round(loc.getLatitude() * coordScale);
                int lng = (int) Math.round(loc.getLongitude() * coordScale);
                long timeSec = loc.getLocationUtcTime() / 1000;
                int weight = rssiToWeight(cell.signalStrength);
                int accuracy = (int) loc.getAccuracy();
                CacheEntry entry = new CacheEntry(cell.main, false, key, lat, lng,
                        accuracy, weight, wifiMacKeys, timeSec);
                cells.put(key, entry);
            }

            // The id list is stored only if at least one cell survived, but putEntries runs even
            // with an empty map.
            if (!TextUtils.isEmpty(primaryCellIds)) {
                CellWifiStore.getInstance().putCells(primaryCellIds, cells);
            }
            CellWifiStore.getInstance().putEntries(cells);


            // Post-increment: the save happens when the counter has reached 101, which is the
            // 102nd counted call after a reset. The counter then restarts at 0.
            if (writeCounter++ > 100) {
                writeCounter = 0;
                CellWifiStore.getInstance().save();
            }
        } catch (Exception e) {
            ALLog.e("MiniOfflineCore", e);
        }
    }

    /**
     * Takes the wifis seen within maxWifiAgeMillis and hashes the 30 strongest. A wifi exactly at
     * the age limit is dropped (>=), while cells use a strict >. Hashes equal to -1 are skipped,
     * so the list can be shorter than 30; a null fps gives an empty list.
     */
    private List<Long> extractWifiKeys(AmapFps fps) {
        List<Long> macKeys = new ArrayList<>();
        List<AmapWifi> wifis;

        if (fps != null && fps.wifis.size() > 0) {
            wifis = new ArrayList<>();
            for (AmapWifi wifi : fps.wifis) {
                if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - wifi.lastUpdateUtcMills >=
                        CacheConfig.maxWifiAgeMillis) {
                    continue;
                }
                wifis.add(wifi);
            }

            Collections.sort(wifis, rssiComparator);

            int len = Math.min(wifis.size(), 30);

            for (int i = 0; i < len; i++) {
                AmapWifi wi = wifis.get(i);
                long key = KeyHasher.hash(wi.mac);
                if (key != -1) {
                    macKeys.add(key);
                }
            }
        }
        return macKeys;
    }

}
