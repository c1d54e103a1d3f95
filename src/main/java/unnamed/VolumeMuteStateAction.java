/*
 * Carries a mute state and turns it into an Intent tagged with key type 13033, with the state
 * under EXTRA_MUTE; the state value is passed on without any check.
 */
package unnamed;

import android.content.Intent;

public class VolumeMuteStateAction extends TaskBase implements IntentProvider {

	public int muteState;

	public VolumeMuteStateAction(int state){
		this.muteState = state;
	}

	@Override
	public Intent createIntent() {
		Logger.debug("VolumeMuteStateDispatchAction", "pareseToIntent triggered | pareseToIntent state : {?}", muteState);
		Intent intent = new Intent();
		intent.putExtra("KEY_TYPE", 13033);
		intent.putExtra("EXTRA_MUTE", muteState);
		return intent;
	}
}
