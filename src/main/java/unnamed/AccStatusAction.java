/*
 * Forwards vehicle ACC status broadcasts to native code. startup registers a receiver for the ACC
 * status action on the application, and cleanup unregisters it, so cleanup must follow a
 * successful startup. The receiver reads the "acc" string extra and calls the native ACC hook with
 * true for "1" and false for "0". Any other value, or a null intent, is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class AccStatusAction extends DefaultBaseCommand {

	public BroadcastReceiver accReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if ("com.stcloud.drive.EVT_ACC_STATUS".equals(action)) {
				String acc = intent.getStringExtra("acc");
				if ("1".equals(acc)) {
					AndroidProtocolExe.nativeAccOn(0, true);
				} else if ("0".equals(acc)) {
					AndroidProtocolExe.nativeAccOn(0, false);
				}
			}
		}
	};

	@Override
	public boolean startup() {
		// Registration happens before super.startup runs, so broadcasts can arrive even if the
		// superclass later returns false.
		JNIContext.getInstance().getApplication().registerReceiver(accReceiver, new IntentFilter("com.stcloud.drive.EVT_ACC_STATUS"));
		return super.startup();
	}

	@Override
	public boolean cleanup() {
		JNIContext.getInstance().getApplication().unregisterReceiver(accReceiver);
		return super.cleanup();
	}
}
