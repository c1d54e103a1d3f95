/*
 * Measures location fix timing on each checkAndFinish call and reports statistics through
 * GAdaCollector. Two measurements run side by side. One takes rounds of five timestamps, re-armed
 * after ten-minute waits at most three times. The other logs up to 120 fix times and is cut off by
 * a two-minute timeout. A background HandlerThread handles the delayed re-ask, timeout and quit
 * messages while holding the collector's lock, the same lock checkAndFinish takes, and it is quit
 * once both measurements have ended.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Date;

public class LocationCollector {

    public static LocationCollector getInstance() {
        // The holder class defers creation to the first call, and class initialisation makes that
        // happen only once; the constructor starts the thread.
        return InstanceHolder.instance;
    }

    private static abstract class InstanceHolder {
        static LocationCollector instance = new LocationCollector();
    }

    private final static int FIX_COUNT = 120;

    private final static int INTERVAL = 2;

    private final static int SAMPLE_COUNT = 5;

    private final static int MAX_RETRY = 3;

    private HandlerThread thread;
    private Handler handler;

    /**
     * Sample time stamp array.
     */
    private long[] sampleTimes = new long[SAMPLE_COUNT];

    private boolean abandoned;

    private boolean finished;

    private boolean reported;

    /**
     * Index of fixTimes.
     */
    private int fixIndex;

    /**
     * Number of fix intervals exactly INTERVAL seconds long.
     */
    private int goodIntervals;

    /**
     * Number of fix intervals at least INTERVAL seconds long.
     */
    private int totalIntervals;

    private long[] fixTimes = new long[FIX_COUNT];


    private class CollectorHandler extends Handler {
        CollectorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (LocationCollector.this) {
            switch (msg.what) {
            // Reopens sampling, so the next collectSample starts a fresh round of five.
            case MSG_REASK:
                sampleDone = false;
                pending = true;
                break;
            case MSG_TIMEOUT:
                finishCollection();
                break;
            case MSG_QUIT:
                stopThread();
                break;
            }
            }
        }
    }

    private final static int MSG_REASK = 1;
    private final static int MSG_TIMEOUT = 2;
    private final static int MSG_QUIT = 3;
    private final static int RE_ASK_DELAY = 10000 * 60;
    /**
     * This is 120000 ms; recordFix adds 500 ms when it schedules the timeout.
     */
    private final static int TIME_OUT = 1000 * 12 * 10;

    /**
     * Number collected in sampleTimes for one check.
     */
    private int sampleCount;

    private boolean sampleDone;

    private boolean pending = true;

    private int retryCount;

    private LocationCollector() {
        thread = new HandlerThread("LocationCollection");
        thread.start();
        handler = new CollectorHandler(thread.getLooper());
    }

    private void stopThread() {
        thread.quit();
        thread = null;
        handler = null;
    }

    private void finishCollection() {
        finished = true;
        float ratio = totalIntervals > 0 ? (float) goodIntervals / totalIntervals : 0;
        // This is the share of fix slots left unused. For example, 60 fixes give (120-60-1)/120 ≈
        // 0.49, while 83 or more fixes never exceed 0.3, so a full log is never reported.
        float percent = (FIX_COUNT - fixIndex - 1.0f) / FIX_COUNT;
        if (ratio > 0.8f && percent > 0.3f) {
            reportFixStatistics();
        }
    }

    private void reportFixStatistics() {
        GAdaCollector.collectDataEx("AUTO_GPS", 100000044,
                String.format("[100000044][5][%d][%d][%d][%d][%s]", goodIntervals, totalIntervals, fixIndex, FIX_COUNT, ""), 1);
    }

    private void recordFix() {
        if (fixIndex >= FIX_COUNT) {
            finishCollection();
            return;
        }

        if (fixIndex == 0) {
            // The timer starts with the first fix, which leaves 120.5 s to collect before
            // finishCollection runs.
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIME_OUT + 500);
        }

        Date date = new Date(System.currentTimeMillis());
        fixTimes[fixIndex] = date.getTime();
        if (fixIndex > 0) {
            // Gaps are counted in whole seconds, truncated: a 2.9 s gap counts as exactly
            // INTERVAL, and gaps under 2 s are ignored by both counters.
            int actualSeconds = (int) ((fixTimes[fixIndex] - fixTimes[fixIndex - 1]) / 1000);
            if (actualSeconds > INTERVAL) {
                totalIntervals++;
            } else if (actualSeconds == INTERVAL) {
                goodIntervals++;
                totalIntervals++;
            }
        }
        fixIndex++;
    }

    private void collectSample() {
        if (!sampleDone) {
            if (sampleCount < SAMPLE_COUNT) {
                sampleTimes[sampleCount++] = System.currentTimeMillis();
            } else {
                sampleDone = true;
                // The sixth call only evaluates and does not store its own time. Samples at 0, 2,
                // 4, 6 and 8 s give 8/5 = 1.6, which is above 1.5, so they are reported.
                float ratio = (sampleTimes[SAMPLE_COUNT - 1] - sampleTimes[0]) / 1000f / SAMPLE_COUNT;
                if (ratio > 1.5f) {
                    reportSampleTimes();
                }
                sampleCount = 0;
            }
        } else if (pending) {
            pending = false;
            if (retryCount < MAX_RETRY) {
                retryCount++;
                handler.sendEmptyMessageDelayed(MSG_REASK, RE_ASK_DELAY);
            } else {
                abandoned = true;
            }
        }
    }

    private void reportSampleTimes() {
        GAdaCollector.collectDataEx("AUTO_GPS", 100000045, String.format(
                "[100000045][6][%d][%d][%d][%d][%d][%d]", ConfigManager2.getInstance().getLocationInterval(), sampleTimes[0],
                sampleTimes[1], sampleTimes[2], sampleTimes[3], sampleTimes[4]), 1);
    }

    public synchronized void checkAndFinish() {
        if (reported) {
            return;
        }
        // The thread is quit only when both measurements have ended; reported then stops every
        // later call, which keeps the nulled handler from being used.
        if (abandoned && finished) {
            reported = true;
            handler.sendEmptyMessage(MSG_QUIT);
            return;
        }
        if (!abandoned) {
            collectSample();
        }
        if (!finished) {
            recordFix();
        }
    }

}
