/*
 * Runs a 10-second check loop on its own HandlerThread while enabled, counting consecutive checks
 * that find no heartbeat. setEnabled starts the loop by queueing message 0 and stops it by
 * removing that message. Each handled message either bumps the counter while lastHeartbeat is
 * still 0 or clears both heartbeat and counter, then requeues itself. Heartbeats arrive through
 * setLastHeartbeat, and the counter is static, so all uses of the class share it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class AnrWatchdog {
    public boolean enabled;
    public long lastHeartbeat;
    public static int anrCounter;
    public Handler handler;

    public static boolean isEnabled(AnrWatchdog watchdog) {
        return watchdog.enabled;
    }

    public static long getLastHeartbeat(AnrWatchdog watchdog) {
        return watchdog.lastHeartbeat;
    }

    public static long setLastHeartbeat(AnrWatchdog watchdog, long heartbeat) {
        return watchdog.lastHeartbeat = heartbeat;
    }

    public static int getAnrCounter() {
        return anrCounter;
    }

    public static int setAnrCounter(int count) {
        return anrCounter = count;
    }

    public static int incrementAnrCounter() {
        // Post-increment: returns the value from before the increment.
        return anrCounter++;
    }

    private AnrWatchdog() {
        HandlerThread handlerThread = new HandlerThread("AutoMainAnr");
        handlerThread.start();

        this.handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    if (AnrWatchdog.isEnabled(AnrWatchdog.this)) {
                        if (AnrWatchdog.getLastHeartbeat(AnrWatchdog.this) == 0L) {
                            AnrWatchdog.incrementAnrCounter();
                            // After four checks in a row with no heartbeat, about 40 s, the
                            // counter and heartbeat are reset to 0 and counting starts over.
                            if (AnrWatchdog.getAnrCounter() > 3) {
                                AnrWatchdog.setLastHeartbeat(AnrWatchdog.this, 0L);
                                AnrWatchdog.setAnrCounter(0);
                            }
                        } else {
                            // heartbeat set, reset
                            AnrWatchdog.setLastHeartbeat(AnrWatchdog.this, 0L);
                            AnrWatchdog.setAnrCounter(0);
                        }

                        // check again after 10s
                        sendEmptyMessageDelayed(0, 10000L);
                    } else {
                        // reset
                        AnrWatchdog.setLastHeartbeat(AnrWatchdog.this, 0L);
                        AnrWatchdog.setAnrCounter(0);
                    }
                }
            }
        };
    }

    public static abstract class InstanceHolder {
        /**
         * Initialized on the first getInstance call, which is when the watchdog's thread is
         * created and started.
         */
        public static AnrWatchdog INSTANCE = new AnrWatchdog();

        public static AnrWatchdog getInstance() {
            return INSTANCE;
        }
    }

    public static AnrWatchdog getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setEnabled(boolean enable) {
        // Acting only on a change keeps repeated enable calls from queueing a second check loop.
        if (enabled != enable) {
            enabled = enable;
            if (enable) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 10000L);
                }
            } else if (handler != null) {
                handler.removeMessages(0);
            }
        }
    }
}
