package unnamed;

import android.app.Activity;

public abstract class ActivityHelper {
	/**
	 * Always returns false, whatever arguments are passed.
	 */
	public static boolean checkPermission(ViewInflatedListener viewInflatedListener, Activity activity) {
		return false;
	}

	/** Name of the activity that holds the map; the surface manager tracks only this one. */
	public static final String MAIN_ACTIVITY_CLASS = "com.autonavi.amapauto.MainMapActivity";

	/**
	 * Whether the activity is the map activity (or a subclass of it), the one the state manager tracks.
	 */
	public static boolean isMainActivity(ViewInflatedListener manager, Activity activity) {
		if (activity == null) {
			return false;
		}
		for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
			if (MAIN_ACTIVITY_CLASS.equals(c.getName())) {
				return true;
			}
		}
		return false;
	}
}
