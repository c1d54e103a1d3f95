package unnamed;

import android.os.SystemClock;

/**
 * Times one locating session, from startLocate to stopLocate, and logs its length when stopped.
 */
public class SessionTimer {
    public long startTime;
    public long stopTime;
    public boolean running;

    public void start() {
        this.startTime = SystemClock.elapsedRealtime();
        this.running = true;
    }

    public void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        this.stopTime = SystemClock.elapsedRealtime();
        Logger.logInfo("SessionTimer", "locate session lasted {?} ms", Long.valueOf(getDuration()));
    }

    /**
     * Length of the session in ms; a running session counts up to now.
     */
    public long getDuration() {
        return (this.running ? SystemClock.elapsedRealtime() : this.stopTime) - this.startTime;
    }
}
