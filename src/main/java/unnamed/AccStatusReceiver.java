/*
 * Handles the ACC status broadcast as a receiver callback on the command itself. The superclass
 * sees the intent first; then the "acc" extra is logged and passed to the native ACC hook, with
 * "1" as true and "0" as false. Other values and null intents are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class AccStatusReceiver extends DefaultBaseCommand {

	public DefaultBaseCommand getSelf() {
		return this;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if ("com.stcloud.drive.EVT_ACC_STATUS".equals(action)) {
			String acc = intent.getStringExtra("acc");
			Logger2.log("AutoLiteWeiShiTeImpl", "recv broadcast action = {?}, {?}={?}", "com.stcloud.drive.EVT_ACC_STATUS", "acc", acc);
			if ("1".equals(acc)) {
				AndroidProtocolExe.nativeAccOn(0, true);
			} else if ("0".equals(acc)) {
				AndroidProtocolExe.nativeAccOn(0, false);
			}
		}
	}
}
