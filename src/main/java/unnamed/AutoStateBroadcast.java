package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.amapauto.adapter.internal.util.SharePreferenceUtils;

import java.util.EnumSet;

/**
 * Broadcast 10019: the app's state changed (started, entered the main map, route calculated,
 * guidance started or stopped, day/night mode, ...). The intent carries the state's ordinal as
 * EXTRA_STATE. Building it keeps the state, when it is one of the lasting ones, as the last state
 * (auto_state) that the head unit asks for with 10061.
 */
public class AutoStateBroadcast extends BaseBroadcast {
    public static final int ID = 10019;
    public static final String EXTRA_STATE = "EXTRA_STATE";
    /** The states kept as the last one; the map moves, prompts dismissed and the like are not. */
    private static final EnumSet<AmapAutoState> KEPT = EnumSet.range(AmapAutoState.START, AmapAutoState.TTS_PLAY_FINISH);

    static {
        KEPT.addAll(EnumSet.range(AmapAutoState.CRUISE_PLAY_START, AmapAutoState.CLICK_SEARCH_DEST));
        KEPT.addAll(EnumSet.range(AmapAutoState.FAV_NORAML_CHANGE, AmapAutoState.AUTO_NAVI_ARRIVAE_DESTINATION));
    }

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
            if (KEPT.contains(this.state) && AppContextHolder2.context != null) {
                new SharePreferenceUtils(AppContextHolder2.context, SharePreferenceUtils.SharePreferenceName.setting)
                        .putIntValue(SharePreferenceUtils.SharePreferenceKeyEnum.auto_state, this.state.ordinal());
            }
        }
        return intent;
    }

    @Override
    public String toString() {
        return "AutoStateBroadcast{state=" + this.state + "}";
    }
}
