package unnamed;

import android.content.Intent;

/**
 * Broadcast 10072: the mute state of the navigation voice (EXTRA_MUTE, 1 muted) and of the
 * temporary mute (EXTRA_CASUAL_MUTE, 1 muted).
 */
public class MuteStatusBroadcast extends BaseBroadcast {
    public static final int ID = 10072;

    private int muteState;
    private int casualMuteState;

    public void setMuteState(int muteState) {
        this.muteState = muteState;
    }

    public void setCasualMuteState(int casualMuteState) {
        this.casualMuteState = casualMuteState;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_MUTE", muteState);
        intent.putExtra("EXTRA_CASUAL_MUTE", casualMuteState);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
