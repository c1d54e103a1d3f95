package com.amap.location.protocol.recorder;

import com.amap.location.support.bean.location.AmapLocation;

import java.util.LinkedList;

/**
 * Keeps the latest accepted fixes (at most {@link #CAPACITY}) for the location protocol's record.
 */
public final class ProtocolRecorder {
    public static final int CAPACITY = 100;
    private static final ProtocolRecorder INSTANCE = new ProtocolRecorder();

    private final LinkedList<AmapLocation> records = new LinkedList<AmapLocation>();

    private ProtocolRecorder() {
    }

    public static ProtocolRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(AmapLocation location) {
        if (location == null) {
            return;
        }
        records.addLast(location);
        while (records.size() > CAPACITY) {
            records.removeFirst();
        }
    }
}
