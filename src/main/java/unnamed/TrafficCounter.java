/*
 * Accumulates this app's network bytes, and in mode 1 the rest of the device's bytes, by sampling
 * TrafficStats counters and adding the increase since the previous sample. Each last* field holds
 * the raw counter from the previous sample, and 0 means no baseline yet, so the first sample after
 * a reset only records a baseline. proxyMode 2 counts only app traffic, mode 1 counts app and
 * other traffic, and any other value leaves the totals unchanged.
 */
package unnamed;

import android.net.TrafficStats;

public class TrafficCounter {
    public static final String TAG;
    /**
     * Volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    public static volatile TrafficCounter instance;
    public long appRxBytes = 0;
    public long appTxBytes = 0;
    public long lastAppRxBytes = 0;
    public long lastAppTxBytes = 0;
    public long lastOtherRxBytes = 0;
    public long lastOtherTxBytes = 0;
    public long otherRxBytes = 0;
    public long otherTxBytes = 0;
    public int proxyMode = 0;

    static {
        TAG = "uh0";
    }

    public static TrafficCounter getInstance() {
        if (instance == null) {
            synchronized (TrafficCounter.class) {
                if (instance == null) {
                    instance = new TrafficCounter();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the baselines makes the next sample count nothing, so traffic between a stop and a
     * later start is never added.
     */
    public final synchronized void resetLast() {
        this.lastAppRxBytes = 0;
        this.lastAppTxBytes = 0;
        this.lastOtherRxBytes = 0;
        this.lastOtherTxBytes = 0;
    }

    public final synchronized void updateTraffic() {
        String tag = TAG;
        DebugLog.d(tag, "updateTraffic proxyMode = {?}", Integer.valueOf(this.proxyMode));
        DebugLog.d(tag, "updateTraffic begin appRxBytes = {?},appTxBytes = {?},otherTotalRxBytes = {?},otherTotalTxBytes = {?}", Long.valueOf(this.appRxBytes), Long.valueOf(this.appTxBytes), Long.valueOf(this.otherRxBytes), Long.valueOf(this.otherTxBytes));
        int mode = this.proxyMode;
        long usedAppTxBytes = 0;
        if (mode != 1) {
            if (mode == 2) {
                int uid = android.os.Process.myUid();
                long currentAppRxBytes = TrafficStats.getUidRxBytes(uid);
                long currentAppTxBytes = TrafficStats.getUidTxBytes(uid);
                long lastRx = this.lastAppRxBytes;
                long usedAppRxBytes;
                // A counter that did not grow, for example after a device counter reset, adds 0.
                // With lastRx 1000 and a current value of 1500, 500 is added.
                if (lastRx != 0 && lastRx < currentAppRxBytes) {
                    usedAppRxBytes = currentAppRxBytes - lastRx;
                } else {
                    usedAppRxBytes = 0;
                }
                long lastTx = this.lastAppTxBytes;
                if (lastTx != 0 && lastTx < currentAppTxBytes) {
                    usedAppTxBytes = currentAppTxBytes - lastTx;
                }
                DebugLog.d(tag, "updateTraffic currentAppRxBytes = {?},lastAppRxBytes = {?},useAppRxBytes = {?}", Long.valueOf(currentAppRxBytes), Long.valueOf(this.lastAppRxBytes), Long.valueOf(usedAppRxBytes));
                DebugLog.d(tag, "updateTraffic currentAppTxBytes = {?},lastAppTxBytes = {?},useAppTxBytes = {?}", Long.valueOf(currentAppTxBytes), Long.valueOf(this.lastAppTxBytes), Long.valueOf(usedAppTxBytes));
                // The baseline is replaced even when the delta was 0, so a counter that dropped
                // becomes the new starting point.
                this.lastAppRxBytes = currentAppRxBytes;
                this.lastAppTxBytes = currentAppTxBytes;
                this.appRxBytes += usedAppRxBytes;
                this.appTxBytes += usedAppTxBytes;
            }
        } else {
            // mode 1 also counts the device-wide traffic beyond the app's own
            int uid = android.os.Process.myUid();
            long currentAppRxBytes = TrafficStats.getUidRxBytes(uid);
            long currentAppTxBytes = TrafficStats.getUidTxBytes(uid);
            long lastRx = this.lastAppRxBytes;
            long usedAppRxBytes;
            if (lastRx != 0 && lastRx < currentAppRxBytes) {
                usedAppRxBytes = currentAppRxBytes - lastRx;
            } else {
                usedAppRxBytes = 0;
            }
            long lastTx = this.lastAppTxBytes;
            long usedTxBytes;
            if (lastTx != 0 && lastTx < currentAppTxBytes) {
                usedTxBytes = currentAppTxBytes - lastTx;
            } else {
                usedTxBytes = 0;
            }
            DebugLog.d(tag, "updateTraffic currentAppRxBytes = {?},lastAppRxBytes = {?},useAppRxBytes = {?}", Long.valueOf(currentAppRxBytes), Long.valueOf(this.lastAppRxBytes), Long.valueOf(usedAppRxBytes));
            DebugLog.d(tag, "updateTraffic currentAppTxBytes = {?},lastAppTxBytes = {?},useAppTxBytes = {?}", Long.valueOf(currentAppTxBytes), Long.valueOf(this.lastAppTxBytes), Long.valueOf(usedTxBytes));
            this.lastAppRxBytes = currentAppRxBytes;
            this.lastAppTxBytes = currentAppTxBytes;
            this.appRxBytes += usedAppRxBytes;
            this.appTxBytes += usedTxBytes;
            // The device totals include this app's bytes, which is why the app delta is taken off
            // below.
            long totalRxBytes = TrafficStats.getTotalRxBytes();
            long totalTxBytes = TrafficStats.getTotalTxBytes();
            long lastOtherRx = this.lastOtherRxBytes;
            long usedOtherRxBytes;
            if (lastOtherRx != 0 && lastOtherRx < totalRxBytes) {
                usedOtherRxBytes = totalRxBytes - lastOtherRx;
                // The app delta is subtracted only when it is smaller: a total delta of 3000 with
                // an app delta of 500 adds 2500, but a total delta of 300 with 500 adds the full
                // 300.
                if (usedOtherRxBytes > usedAppRxBytes) {
                    usedOtherRxBytes -= usedAppRxBytes;
                }
            } else {
                usedOtherRxBytes = 0;
            }
            long lastOtherTx = this.lastOtherTxBytes;
            long usedOtherTxBytes;
            if (lastOtherTx != 0 && lastOtherTx < totalTxBytes) {
                usedOtherTxBytes = totalTxBytes - lastOtherTx;
                if (usedOtherTxBytes > usedTxBytes) {
                    usedOtherTxBytes -= usedTxBytes;
                }
            } else {
                usedOtherTxBytes = 0;
            }
            DebugLog.d(tag, "updateTraffic currentOtherTotalRxBytes = {?},lastOtherTotalRxBytes = {?},useOtherTotalRxBytes = {?}", Long.valueOf(totalRxBytes), Long.valueOf(this.lastOtherRxBytes), Long.valueOf(usedOtherRxBytes));
            DebugLog.d(tag, "updateTraffic currentOtherTotalTxBytes = {?},lastOtherTotalTxBytes = {?},useOtherTotalTxBytes = {?}", Long.valueOf(totalTxBytes), Long.valueOf(this.lastOtherTxBytes), Long.valueOf(usedOtherTxBytes));
            this.lastOtherRxBytes = totalRxBytes;
            this.lastOtherTxBytes = totalTxBytes;
            this.otherRxBytes += usedOtherRxBytes;
            this.otherTxBytes += usedOtherTxBytes;
        }
        DebugLog.d(tag, "updateTraffic end appRxBytes = {?},appTxBytes = {?},otherTotalRxBytes = {?},otherTotalTxBytes = {?}", Long.valueOf(this.appRxBytes), Long.valueOf(this.appTxBytes), Long.valueOf(this.otherRxBytes), Long.valueOf(this.otherTxBytes));
    }

    /**
     * Takes a sample first so the sum covers traffic up to this call; when no mode is counting, it
     * returns the frozen totals.
     */
    public long getAppTotalBytes() {
        updateTraffic();
        return this.appRxBytes + this.appTxBytes;
    }

    public long getOtherTotalBytes() {
        updateTraffic();
        return this.otherRxBytes + this.otherTxBytes;
    }

    /**
     * After everything is zeroed, the trailing sample only sets fresh baselines in modes 1 and 2
     * and adds no bytes.
     */
    public synchronized void reset() {
        this.appRxBytes = 0;
        this.appTxBytes = 0;
        this.otherRxBytes = 0;
        this.otherTxBytes = 0;
        this.lastAppRxBytes = 0;
        this.lastAppTxBytes = 0;
        this.lastOtherRxBytes = 0;
        this.lastOtherTxBytes = 0;
        updateTraffic();
    }

    /**
     * The first sample flushes traffic under the old mode, resetLast drops its baselines, and the
     * last sample sets the new mode's baselines, so counting starts from zero.
     */
    public void startCounting(int mode) {
        DebugLog.d(TAG, "startCountTraffic mode = {?}", Integer.valueOf(mode));
        updateTraffic();
        this.proxyMode = mode;
        resetLast();
        updateTraffic();
    }

    /**
     * The final sample counts traffic up to the stop before the baselines are cleared and the mode
     * turns off.
     */
    public void stopCounting() {
        DebugLog.d(TAG, "stopCountTraffic proxyMode = {?}", Integer.valueOf(this.proxyMode));
        updateTraffic();
        resetLast();
        this.proxyMode = 0;
    }
}
