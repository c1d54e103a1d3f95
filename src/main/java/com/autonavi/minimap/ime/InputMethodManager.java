package com.autonavi.minimap.ime;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.autonavi.minimap.R;
import com.autonavi.minimap.ime.common.OnInputModeChangedListener;
import com.autonavi.minimap.ime.widget.EditText;

/**
 * Keyboard controller of one activity: connects the keyboard to an edit text, shows it and hides
 * it. The keyboard shown is the input method of the system.
 */
public class InputMethodManager {
    private static Context sAppContext;
    /** Folder of the input method's data, given at start-up. */
    private static String sDataPath;

    private Activity activity;
    private EditText target;
    /** Told when the input mode of the keyboard changes. */
    private OnInputModeChangedListener inputModeListener;

    public InputMethodManager(Activity activity) {
        this.activity = activity;
    }

    /** Called once at start-up with the folder of the input method's data. */
    public static void initInputMethodSystem(Context context, String dataPath) {
        sAppContext = context.getApplicationContext();
        sDataPath = dataPath;
        // the app's own keyboard takes the application as its context
        com.autonavi.minimap.ime.manager.InputMethodManager.getInstance().init((android.app.Application) sAppContext);
    }

    /** The edit text that the keyboard types into from now on. */
    public void connect(EditText editText) {
        target = editText;
    }

    public void setOnInputModeChangedListener(OnInputModeChangedListener listener) {
        inputModeListener = listener;
    }

    public OnInputModeChangedListener getOnInputModeChangedListener() {
        return inputModeListener;
    }

    /** Connects the keyboard to the edit text, focuses it and shows the keyboard. */
    public void showSoftInput(EditText editText) {
        connect(editText);
        editText.requestFocus();
        android.view.inputmethod.InputMethodManager imm = systemManager();
        if (imm != null) {
            imm.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard from the connected edit text, or else from the focused view. */
    public void hideSoftInput() {
        View view = target;
        if (view == null && activity != null) {
            view = activity.getCurrentFocus();
        }
        android.view.inputmethod.InputMethodManager imm = systemManager();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Version of the input method. */
    public String getVersion() {
        Context context = activity != null ? activity : sAppContext;
        return context != null ? context.getString(R.string.version) : "";
    }

    /** Hides the keyboard and lets go of the activity and the edit text. */
    public void release() {
        hideSoftInput();
        target = null;
        activity = null;
        inputModeListener = null;
    }

    private android.view.inputmethod.InputMethodManager systemManager() {
        Context context = activity != null ? activity : sAppContext;
        if (context == null) {
            return null;
        }
        return (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
