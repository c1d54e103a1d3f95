package unnamed;

import android.app.Activity;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.minimap.ime.InputMethodManager;

/**
 * Whether the pages with an edit text use the app's own keyboard (on devices that need the
 * input-method compatibility handling; init reads it), and the keyboard controllers those pages
 * make for their activity and let go of when they close.
 */
public final class AutoInputHelper {
    private static final AutoInputHelper INSTANCE = new AutoInputHelper();
    private static volatile boolean supported;

    private AutoInputHelper() {
    }

    /** Reads whether the app's own keyboard is used on this device. */
    public static void init() {
        supported = AmapAutoAdapter.getInstance().isCompatibleWithIME();
    }

    public static AutoInputHelper getInstance() {
        init();
        return INSTANCE;
    }

    /** Whether the app's own keyboard is used (as init last read it). */
    public static boolean isSupported() {
        return supported;
    }

    public static boolean isEnabled() {
        return supported;
    }

    /** The keyboard controller of the activity. */
    public static InputMethodManager create(Activity activity) {
        return new InputMethodManager(activity);
    }

    public static InputMethodManager obtainInputMethodManager(Activity activity) {
        return create(activity);
    }

    /** Hides the keyboard of the controller and lets go of it. */
    public static void release(InputMethodManager manager) {
        if (manager != null) {
            manager.release();
        }
    }

    public static void releaseInputMethodManager(InputMethodManager manager) {
        release(manager);
    }
}
