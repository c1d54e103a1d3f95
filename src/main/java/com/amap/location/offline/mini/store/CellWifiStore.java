package com.amap.location.offline.mini.store;

import com.amap.location.offline.mini.CacheConfig;
import com.amap.location.offline.mini.model.CacheEntry;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.IOUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store of the offline locator: the last fix seen per cell (with the Wi-Fi seen there), and
 * the groups of cells seen together. Kept in memory, saved to and loaded from a file under the
 * SDK's storage; entries older than CacheConfig.maxRecordAgeMillis are dropped, and at most
 * CacheConfig.maxCacheSize are kept (the least recently stored go first).
 */
public final class CellWifiStore {
    private static final String TAG = "CellWifiStore";
    private static final CellWifiStore INSTANCE = new CellWifiStore();

    private final LinkedHashMap<Long, CacheEntry> entries = new LinkedHashMap<Long, CacheEntry>(16, 0.75f, false);
    private final Map<String, Long> cellGroups = new LinkedHashMap<String, Long>();

    private CellWifiStore() {
    }

    public static CellWifiStore getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(FileUtils.getInnerStoragePath() + "/offline/minicache");
    }

    public synchronized void load() {
        File f = file();
        if (!f.exists()) {
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("G\t")) {
                    String[] parts = line.split("\t");
                    if (parts.length == 3) {
                        cellGroups.put(parts[1], Long.parseLong(parts[2]));
                    }
                    continue;
                }
                CacheEntry e = CacheEntry.fromLine(line);
                if (e != null) {
                    entries.put(e.key, e);
                }
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        } finally {
            IOUtils.closeQuietly(reader);
        }
        prune();
    }

    public synchronized void save() {
        prune();
        File f = file();
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
            for (Map.Entry<String, Long> g : cellGroups.entrySet()) {
                writer.write("G\t" + g.getKey() + "\t" + g.getValue());
                writer.newLine();
            }
            for (CacheEntry e : entries.values()) {
                writer.write(e.toLine());
                writer.newLine();
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    private void prune() {
        long minSec = (System.currentTimeMillis() - CacheConfig.maxRecordAgeMillis) / 1000;
        for (Iterator<CacheEntry> it = entries.values().iterator(); it.hasNext(); ) {
            if (it.next().timeSec < minSec) {
                it.remove();
            }
        }
        for (Iterator<Long> it = cellGroups.values().iterator(); it.hasNext(); ) {
            if (it.next() < minSec) {
                it.remove();
            }
        }
        Iterator<Long> keys = entries.keySet().iterator();
        while (entries.size() > CacheConfig.maxCacheSize && keys.hasNext()) {
            keys.next();
            keys.remove();
        }
        Iterator<String> groups = cellGroups.keySet().iterator();
        while (cellGroups.size() > CacheConfig.maxCacheSize && groups.hasNext()) {
            groups.next();
            groups.remove();
        }
    }

    /** Records that the comma-separated cells were seen together. */
    public synchronized void putCells(String cellIds, Map<Long, CacheEntry> cells) {
        long time = 0;
        for (CacheEntry e : cells.values()) {
            time = Math.max(time, e.timeSec);
        }
        cellGroups.remove(cellIds);
        cellGroups.put(cellIds, time);
    }

    /** Stores the entries, replacing the older ones of the same cells. */
    public synchronized void putEntries(Map<Long, CacheEntry> cells) {
        for (CacheEntry e : cells.values()) {
            CacheEntry old = entries.remove(e.key);
            if (old != null) {
                old.stale = true;
            }
            entries.put(e.key, e);
        }
    }

    /**
     * The stored entries of the comma-separated cells whose Wi-Fi agrees with the request: at least
     * minWifiMatch percent of the request's Wi-Fi keys were seen at the entry (a request without
     * Wi-Fi agrees with every entry).
     */
    public synchronized List<CacheEntry> queryCells(String cellIds, List<Long> wifiKeys, int minWifiMatch) {
        List<CacheEntry> result = new ArrayList<CacheEntry>();
        if (cellIds == null || cellIds.length() == 0) {
            return result;
        }
        for (String id : cellIds.split(",")) {
            CacheEntry e;
            try {
                e = entries.get(Long.parseLong(id.trim()));
            } catch (NumberFormatException ex) {
                continue;
            }
            if (e == null) {
                continue;
            }
            if (wifiMatch(e.wifiKeys, wifiKeys) >= minWifiMatch) {
                result.add(e);
            }
        }
        return result;
    }

    private static int wifiMatch(String stored, List<Long> wifiKeys) {
        if (wifiKeys == null || wifiKeys.isEmpty()) {
            return 100;
        }
        Set<String> seen = new HashSet<String>();
        if (stored != null && stored.length() > 0) {
            for (String k : stored.split(",")) {
                seen.add(k.trim());
            }
        }
        int hit = 0;
        for (Long k : wifiKeys) {
            if (seen.contains(String.valueOf(k))) {
                hit++;
            }
        }
        return hit * 100 / wifiKeys.size();
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized void clear() {
        entries.clear();
        cellGroups.clear();
    }
}
