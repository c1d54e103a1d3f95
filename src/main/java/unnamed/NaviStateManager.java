package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driving state of the app: the state the guidance is in (STATE_NAVI while a route is guided)
 * and whether the car is cruising. Listeners are told when a state is entered and left.
 */
public final class NaviStateManager {

    /** No guidance. */
    public static final int STATE_NONE = 0;
    /** Guidance along a route. */
    public static final int STATE_NAVI = 3;

    /** Told when a state is entered or left. */
    public interface StateListener {
        void onStateEnter(int state);

        void onStateExit(int state);
    }

    private static final NaviStateManager INSTANCE = new NaviStateManager();

    private final List<StateListener> listeners = new CopyOnWriteArrayList<StateListener>();
    private volatile int state = STATE_NONE;
    private volatile boolean cruising;

    private NaviStateManager() {
    }

    public static NaviStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    /** Leaves the current state and enters the new one, telling the listeners of both. */
    public void setState(int newState) {
        int oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        for (StateListener listener : listeners) {
            listener.onStateExit(oldState);
        }
        for (StateListener listener : listeners) {
            listener.onStateEnter(newState);
        }
    }

    public boolean isInNavi() {
        return state == STATE_NAVI;
    }

    public boolean isInCruise() {
        return cruising;
    }

    public void setCruising(boolean cruising) {
        this.cruising = cruising;
    }
}
