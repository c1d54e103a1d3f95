package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the last steps of the map activity (life-cycle states, messages, touches) with their
 * uptime, so a crash report can tell what the activity was doing. Holds at most
 * {@link #MAX_RECORDS} entries; older ones drop out.
 */
public final class StateRecorder {
    public static final int MAX_RECORDS = 100;
    private static final String TAG = "StateRecorder";
    private static final LinkedList<String> records = new LinkedList<String>();
    /** The last state recorded (the activity's life-cycle step numbers). */
    public static volatile int lastState = -1;

    private StateRecorder() {
    }

    public static void recordState(int state) {
        lastState = state;
        add("state:" + state);
    }

    public static void recordMessage(String message) {
        add("msg:" + message);
    }

    public static void recordTouch(String touch) {
        add("touch:" + touch);
    }

    private static void add(String entry) {
        String line = SystemClock.uptimeMillis() + " " + entry;
        synchronized (records) {
            records.addLast(line);
            while (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
        Logger2.debug(TAG, line);
    }

    /** The recorded entries, oldest first. */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<String>(records);
        }
    }

    public static void clear() {
        synchronized (records) {
            records.clear();
        }
        lastState = -1;
    }
}
