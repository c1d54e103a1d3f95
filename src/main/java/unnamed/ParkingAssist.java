package unnamed;

import com.autonavi.core.utils.Logger;

/**
 * The car's parking assist as the guidance drives it: by the car's speed band the guidance starts
 * it with the items of that band or stops it. The car reports its state with setState; in
 * STATE_EXIT (19) the car asked to end the assist, and the guidance stops it.
 */
public final class ParkingAssist {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_EXIT = 19;
    private static final String TAG = "ParkingAssist";
    private static final ParkingAssist INSTANCE = new ParkingAssist();

    private volatile int state = STATE_IDLE;
    private String[] params;
    private boolean silent;

    private ParkingAssist() {
    }

    public static ParkingAssist getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The parameters of the running assist, or null when it is stopped. */
    public synchronized String[] getParams() {
        return params;
    }

    public synchronized boolean isSilent() {
        return silent;
    }

    public synchronized void start(String[] params, boolean silent) {
        this.params = params;
        this.silent = silent;
        this.state = STATE_RUNNING;
        Logger.d(TAG, "start silent={?}", silent);
    }

    public synchronized void stop() {
        this.params = null;
        this.state = STATE_IDLE;
        Logger.d(TAG, "stop");
    }
}
