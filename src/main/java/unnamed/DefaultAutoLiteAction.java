/*
 * Handles command 10001 by starting a Wi-Fi settings activity and passes every other boolean
 * command to the parent class.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

public class DefaultAutoLiteAction extends DefaultBaseCommand {
	public DefaultBaseCommand getSelf() {
		return this;
	}

	@Override
	public boolean getBooleanValue(int cmd) {
		switch (cmd) {
		case 10001:
			// opens the Wi-Fi settings screen
			try {
				Intent intent = new Intent("com.broadsense.set.WIFI_SETTINGS");
				// NEW_TASK is needed because the activity is started from the application context,
				// not from an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JNIContext.getInstance().getApplication().getApplicationContext().startActivity(intent);
			} catch (Exception exception) {
				Logger2.log("DefaultAutoLiteImpl", "Exception : {?}", Log.getStackTraceString(exception));
			}
			// Returns true even when starting the activity failed; the exception is only logged.
			return true;

		default:
			return super.getBooleanValue(cmd);
		}
	}

}
