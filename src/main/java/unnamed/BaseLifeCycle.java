package unnamed;

import com.autonavi.core.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One phase of the engine's start (see EngineLauncher). init runs initImpl once; the phase's
 * state is 0 before init, 1 while it runs, 2 when it succeeded and 3 when it failed. A phase that
 * finishes later (asynchronously) sets the state itself and posts NotifyFinishedTask, which tells the
 * listeners. release runs releaseImpl and sets the state back to 0.
 */
public abstract class BaseLifeCycle {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    /** Told when a phase finished (successfully or not). */
    public interface LifeCycleListener {
        void onLifeCycleFinished(BaseLifeCycle lifeCycle, int state);
    }

    public final String tag = "[launch]." + getClass().getSimpleName();
    public volatile int state = STATE_IDLE;
    private final List<LifeCycleListener> listeners = new CopyOnWriteArrayList<LifeCycleListener>();

    public final int getState() {
        return state;
    }

    public final void addListener(LifeCycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    /** Runs the phase once; a phase already started is left alone. */
    public final synchronized void init() {
        if (state != STATE_IDLE) {
            Logger.logDebug(tag, "init skipped, state = {?}", state);
            return;
        }
        state = STATE_RUNNING;
        initImpl();
    }

    public final synchronized void release() {
        releaseImpl();
        state = STATE_IDLE;
    }

    /** Tells the listeners that the phase finished with its current state. */
    final void notifyFinished() {
        Logger.logDebug(tag, "finished, state = {?}", state);
        for (LifeCycleListener listener : listeners) {
            listener.onLifeCycleFinished(this, state);
        }
    }

    public abstract void initImpl();

    public abstract void releaseImpl();

    /**
     * Posted by a phase of the engine's start when it finished asynchronously: tells the phase's
     * listeners on the thread it is posted to.
     */
    public static final class NotifyFinishedTask implements Runnable {
        private final BaseLifeCycle lifeCycle;

        public NotifyFinishedTask(BaseLifeCycle lifeCycle) {
            this.lifeCycle = lifeCycle;
        }

        @Override
        public void run() {
            lifeCycle.notifyFinished();
        }
    }
}
