package com.amap.location.fence;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas where GNSS is known to be disturbed (the cloud's "gnss_fence": rectangles
 * "minLat,minLng,maxLat,maxLng" separated by ';'). check tells whether a fix lies in one (1) or
 * not (0). The fences are read when locating starts.
 */
public final class FenceManager {
    private static final String TAG = "FenceManager";
    public static final int RESULT_OUTSIDE = 0;
    public static final int RESULT_INSIDE = 1;
    private static final FenceManager INSTANCE = new FenceManager();

    private final List<RectangleFence> fences = new ArrayList<RectangleFence>();
    private AmapLooper looper;
    private boolean softMode;
    private boolean initialized;
    private boolean started;

    private FenceManager() {
    }

    public static FenceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(AmapLooper looper, boolean softMode) {
        this.looper = looper;
        this.softMode = softMode;
        initialized = true;
    }

    /** Reads the fences and starts checking. */
    public synchronized void start() {
        fences.clear();
        String cloud = AmapCloudManager.getInstance().getCloud("gnss_fence", "");
        for (String item : cloud.split(";")) {
            String[] parts = item.trim().split(",");
            if (parts.length != 4) {
                continue;
            }
            try {
                fences.add(new RectangleFence(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                        Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim())));
            } catch (NumberFormatException e) {
                ALLog.w(TAG, "bad fence:" + item);
            }
        }
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    /** Whether the fences are set up and being checked. */
    public synchronized boolean isAvailable() {
        return initialized && started;
    }

    /** Tells whether the fix lies in a fence (1) or not (0). */
    public synchronized int check(AmapLocation location) {
        if (!started || location == null) {
            return RESULT_OUTSIDE;
        }
        for (RectangleFence fence : fences) {
            if (fence.isIn(location.getLatitude(), location.getLongitude())) {
                return RESULT_INSIDE;
            }
        }
        return RESULT_OUTSIDE;
    }
}
