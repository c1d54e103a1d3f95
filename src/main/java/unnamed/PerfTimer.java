/*
 * Writes begin and end timing lines for a named operation, tagged with the target's hash code in
 * hex, to Log.e and to the listener's logD when one exists. A start method records the time, and
 * an end method reports the milliseconds since the last start. A start must therefore come first;
 * otherwise startTime is 0 and the duration is the whole clock value.
 */
package unnamed;

import android.util.Log;

public class PerfTimer {
    public String tag;
    public Object target;
    public String name;
    public DeviceEnvironment logger;
    public long startTime;

    public PerfTimer(String tag, Object target, String name) {
        this.tag = tag;
        this.target = target;
        this.name = name;
        this.logger = AppContext.getInstance().getListener();
    }

    public void logStart() {
        this.startTime = System.currentTimeMillis();
        logLine("[PERF][" + identityHex() + "][B][" + this.name + "][]");
    }

    public void logStartWith(String tag) {
        this.startTime = System.currentTimeMillis();
        logLine("[PERF][" + identityHex() + "][B][" + this.name + "][" + tag + "]");
    }

    public void logEnd() {
        long duration = System.currentTimeMillis() - this.startTime;
        logTimed("[PERF][" + identityHex() + "][E][" + this.name + "][](" + duration + ")", duration);
    }

    public void logEndWith(String tag) {
        long duration = System.currentTimeMillis() - this.startTime;
        logTimed("[PERF][" + identityHex() + "][E][" + this.name + "][" + tag + "](" + duration + ")", duration);
    }

    public final String identityHex() {
        return Integer.toHexString(this.target.hashCode());
    }

    public final void logLine(String message) {
        Log.e(this.tag, message);
        if (this.logger != null) {
            this.logger.logD(this.tag, message);
        }
    }

    public final void logTimed(String message, long duration) {
        // Durations over 500 ms get slow appended, e.g. 620 gives ...](620)slow; exactly 500 does
        // not.
        if (duration > 500) {
            logLine(message + "slow");
        } else {
            logLine(message);
        }
    }
}
