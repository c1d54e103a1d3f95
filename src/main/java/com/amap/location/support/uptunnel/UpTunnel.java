package com.amap.location.support.uptunnel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The up tunnel of the location SDK: counters (addCount), events and data blocks to upload. The
 * counts add up; events and blocks wait in a bounded queue (oldest dropped) for the SDK's uploader,
 * which is not part of this build.
 */
public final class UpTunnel {
    public static final int TYPE_EVENT = 1;
    public static final int TYPE_BLOCK = 2;
    private static final int MAX_RECORDS = 500;

    private static final Map<Integer, Integer> COUNTS = new HashMap<Integer, Integer>();
    private static final List<Record> RECORDS = new ArrayList<Record>();

    /** One queued event or data block. */
    public static final class Record {
        public final int type;
        public final int id;
        public final byte[] data;
        public final long time;

        Record(int type, int id, byte[] data) {
            this.type = type;
            this.id = id;
            this.data = data;
            this.time = System.currentTimeMillis();
        }
    }

    private UpTunnel() {
    }

    public static void addCount(int id) {
        synchronized (COUNTS) {
            Integer n = COUNTS.get(id);
            COUNTS.put(id, n == null ? 1 : n + 1);
        }
    }

    public static void reportEvent(int id, byte[] data) {
        enqueue(new Record(TYPE_EVENT, id, data));
    }

    public static void reportBlockData(int id, byte[] data) {
        enqueue(new Record(TYPE_BLOCK, id, data));
    }

    private static void enqueue(Record record) {
        synchronized (RECORDS) {
            RECORDS.add(record);
            while (RECORDS.size() > MAX_RECORDS) {
                RECORDS.remove(0);
            }
        }
    }
}
