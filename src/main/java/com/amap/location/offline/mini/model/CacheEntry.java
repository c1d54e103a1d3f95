package com.amap.location.offline.mini.model;

/**
 * One cached cell of the offline locator: the cell key, whether it was the serving cell, where the
 * fix was (micro-degrees), its accuracy, the cell's weight (from its signal), the Wi-Fi keys seen
 * with it (comma-separated) and when it was stored (seconds). stale marks an entry that a newer
 * fix has replaced.
 */
public class CacheEntry {
    public boolean main;
    public boolean stale;
    public long key;
    public int latitude;
    public int longitude;
    public int accuracy;
    public int weight;
    public String wifiKeys;
    public long timeSec;

    public CacheEntry(boolean main, boolean stale, long key, int latitude, int longitude, int accuracy,
                      int weight, String wifiKeys, long timeSec) {
        this.main = main;
        this.stale = stale;
        this.key = key;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.weight = weight;
        this.wifiKeys = wifiKeys == null ? "" : wifiKeys;
        this.timeSec = timeSec;
    }

    /** The line that stores this entry. */
    public String toLine() {
        return key + "\t" + (main ? 1 : 0) + "\t" + (stale ? 1 : 0) + "\t" + latitude + "\t" + longitude + "\t"
                + accuracy + "\t" + weight + "\t" + timeSec + "\t" + wifiKeys;
    }

    /** Reads a line written by toLine; null when it is not one. */
    public static CacheEntry fromLine(String line) {
        String[] f = line.split("\t", -1);
        if (f.length < 9) {
            return null;
        }
        try {
            return new CacheEntry("1".equals(f[1]), "1".equals(f[2]), Long.parseLong(f[0]), Integer.parseInt(f[3]),
                    Integer.parseInt(f[4]), Integer.parseInt(f[5]), Integer.parseInt(f[6]), f[8], Long.parseLong(f[7]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
