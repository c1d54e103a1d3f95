package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

/**
 * Broadcast 10019: the app's state changed (started, entered the main map, route calculated,
 * guidance started or stopped, day/night mode, ...). The intent carries the state's ordinal as
 * EXTRA_STATE.
 */
public class AutoStateBroadcast extends BaseBroadcast {
    public static final int ID = 10019;
    public static final String EXTRA_STATE = "EXTRA_STATE";

    public AmapAutoState state;

    public AutoStateBroadcast() {
    }

    public AutoStateBroadcast(AmapAutoState state) {
        this.state = state;
    }

    @Override
    public int getId() {
        return ID;
    }

    public AmapAutoState getState() {
        return this.state;
    }

    public void setState(AmapAutoState state) {
        this.state = state;
    }

    /**
     * The state broadcast; without a state it carries no EXTRA_STATE.
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (this.state != null) {
            intent.putExtra(EXTRA_STATE, this.state.ordinal());
        }
        return intent;
    }

    @Override
    public String toString() {
        return "AutoStateBroadcast{state=" + this.state + "}";
    }
}
