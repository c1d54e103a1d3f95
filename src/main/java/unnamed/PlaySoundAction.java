/*
 * Requests spoken playback of a text. When AutoVersion.isAtLeast460 holds, execute sends the
 * request model; otherwise it passes text directly to the native play-sound call.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqTTStextforAutoModel;

public class PlaySoundAction extends BaseAction {
	public String text;
	public ReqTTStextforAutoModel request = new ReqTTStextforAutoModel();

    public PlaySoundAction() {
	}
	public PlaySoundAction(Intent intent) {
		text = intent.getStringExtra("EXTRA_PLAY_SOUND_TEXT");
		request.setPlaySoundText(text);
	}

	/**
	 * Only this constructor turns off waiting for a result, and it leaves text null.
	 */
	public PlaySoundAction(ReqTTStextforAutoModel reqTTStextforAutoModel) {
		setWaitResult(false);
		this.request = reqTTStextforAutoModel;
	}

	@Override
	public void execute() {
		if (AutoVersion.isAtLeast460()) {
			sendRequest(request);
		} else {
			AndroidProtocolExe.nativePlaySound(text);
		}
	}
}
