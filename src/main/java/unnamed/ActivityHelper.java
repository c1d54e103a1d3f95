package unnamed;

import android.app.Activity;

public abstract class ActivityHelper {
	/**
	 * Always returns false, whatever arguments are passed.
	 */
	public static boolean checkPermission(ViewInflatedListener viewInflatedListener, Activity activity) {
		return false;
	}
}
