package unnamed;

import android.app.Activity;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.minimap.ime.InputMethodManager;
import com.autonavi.minimap.ime.common.OnInputModeChangedListener;
import com.autonavi.minimap.ime.widget.EditText;

/**
 * The app's own keyboard for pages with an edit text, used on devices that need the input-method
 * compatibility handling (see isSupported). showKeyboard and hideKeyboard return whether the
 * keyboard is hidden afterwards; pages keep that value and pass it back in.
 */
public final class InputModeManager {
    private static final InputModeManager INSTANCE = new InputModeManager();

    /** The keyboard controller of the current page's activity; null until isSupported made one. */
    public InputMethodManager imeClient;
    /** The listener set on imeClient for input-mode changes; made once by the page. */
    public InputModeListener modeListener;

    /** Told when the input mode of the keyboard changes. */
    public class InputModeListener implements OnInputModeChangedListener {
    }

    private InputModeManager() {
    }

    public static InputModeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the app's own keyboard is used in the activity: on devices that need the
     * compatibility handling. It then makes the keyboard controller of the activity.
     */
    public boolean isSupported(Activity activity) {
        if (activity == null || !AmapAutoAdapter.getInstance().isCompatibleWithIME()) {
            return false;
        }
        imeClient = new InputMethodManager(activity);
        return true;
    }

    /** Shows the keyboard for the edit text; returns false (the keyboard is not hidden). */
    public boolean showKeyboard(EditText editText, boolean hidden) {
        if (imeClient != null && editText != null) {
            imeClient.showSoftInput(editText);
            return false;
        }
        return hidden;
    }

    /** Hides the keyboard; returns true (the keyboard is hidden). */
    public boolean hideKeyboard(boolean hidden) {
        if (imeClient != null) {
            imeClient.hideSoftInput();
            return true;
        }
        return hidden;
    }

    /** Hides the keyboard and lets go of the controller. */
    public void release() {
        if (imeClient != null) {
            imeClient.release();
        }
        imeClient = null;
        modeListener = null;
    }
}
