package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Timeouts ("missions") run on the main thread. Each scheduled mission gets a new id; when its
 * delay passes it is removed and its listener is told with the id and the task. Cancelling or
 * rescheduling a mission by id stops it before it fires.
 */
public final class CountdownTimer {

    /** Told when a mission's time is up (the callers name the hook onTimeout or onMission). */
    public interface CountdownListener {
        default void onTimeout(int missionId, CountdownTask task) {
        }

        default void onMission(int missionId, CountdownTask task) {
        }
    }

    /** What a mission carries back to its listener. */
    public static class CountdownTask {
        /** The kind of the task, as the caller numbers them. */
        public int type;
        /** The callback the mission is for, if any. */
        public Object callback;
        /** The state the caller was in when it scheduled the mission. */
        public long stateId;
        /** Any data of the caller. */
        public Object payload;

        public CountdownTask(int type) {
            this.type = type;
        }

        public CountdownTask(Object callback) {
            this.callback = callback;
        }
    }

    private static final class Mission implements Runnable {
        final int id;
        final CountdownTask task;
        final CountdownListener listener;

        Mission(int id, CountdownTask task, CountdownListener listener) {
            this.id = id;
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void run() {
            CountdownTimer timer = getInstance();
            synchronized (timer) {
                if (timer.missions.get(id) != this) {
                    return;
                }
                timer.missions.remove(id);
            }
            if (listener != null) {
                listener.onTimeout(id, task);
                listener.onMission(id, task);
            }
        }
    }

    private static final CountdownTimer INSTANCE = new CountdownTimer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Mission> missions = new SparseArray<Mission>();
    private int nextId = 1;

    private CountdownTimer() {
    }

    public static CountdownTimer getInstance() {
        return INSTANCE;
    }

    /** Schedules a mission; returns its id. */
    public synchronized int schedule(CountdownTask task, long delayMillis, CountdownListener listener) {
        int id = nextId++;
        Mission mission = new Mission(id, task, listener);
        missions.put(id, mission);
        handler.postDelayed(mission, delayMillis);
        return id;
    }

    /** Same as schedule. */
    public int start(CountdownTask task, long delayMillis, CountdownListener listener) {
        return schedule(task, delayMillis, listener);
    }

    /** Cancels the mission with the id (if any) and schedules one with the same task; returns the new id. */
    public synchronized int start(int missionId, long delayMillis, CountdownListener listener) {
        return reschedule(missionId, delayMillis, listener);
    }

    public synchronized int reschedule(int missionId, long delayMillis, CountdownListener listener) {
        Mission old = missions.get(missionId);
        CountdownTask task = old != null ? old.task : null;
        cancel(missionId);
        return schedule(task, delayMillis, listener);
    }

    /** Cancels the mission with the id (if any) and schedules the task; returns the new id. */
    public synchronized int reschedule(int missionId, CountdownTask task, long delayMillis, CountdownListener listener) {
        cancel(missionId);
        return schedule(task, delayMillis, listener);
    }

    /** Same as reschedule with a task. */
    public int startMission(int missionId, CountdownTask task, long delayMillis, CountdownListener listener) {
        return reschedule(missionId, task, delayMillis, listener);
    }

    public synchronized void cancel(int missionId) {
        Mission mission = missions.get(missionId);
        if (mission != null) {
            missions.remove(missionId);
            handler.removeCallbacks(mission);
        }
    }

    /** Same as cancel. */
    public void removeMission(int missionId) {
        cancel(missionId);
    }

    /** Whether the mission with the id is still waiting to fire. */
    public synchronized boolean hasMission(int missionId) {
        return missions.get(missionId) != null;
    }

    public boolean isPending(int missionId) {
        return hasMission(missionId);
    }

    public boolean isRunning(int missionId) {
        return hasMission(missionId);
    }
}
