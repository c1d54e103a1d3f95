package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for the app's input fields and keeps whether it is showing.
 */
public final class UiStateUtil {

    private static final UiStateUtil INSTANCE = new UiStateUtil();
    private static volatile boolean showing;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UiStateUtil() {
    }

    public static UiStateUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the keyboard was last shown and not hidden since.
     */
    public static boolean isShowing() {
        return showing;
    }

    /**
     * Forgets the keyboard state (a new page starts with the keyboard hidden).
     */
    public static void reset() {
        showing = false;
    }

    /**
     * Focuses the input and shows the keyboard for it; the container is the panel the input sits
     * in, which is scrolled so the input stays visible.
     */
    public void showIme(View input, ViewGroup container) {
        if (input == null) {
            return;
        }
        input.requestFocus();
        if (container != null) {
            container.requestChildFocus(input, input);
        }
        InputMethodManager manager = manager(input);
        if (manager != null) {
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        showing = true;
    }

    /**
     * Same as showIme, after the delay in milliseconds (for a page still laying out).
     */
    public void showImeDelayed(final View input, final ViewGroup container, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showIme(input, container);
            }
        }, delay);
    }

    /**
     * Hides the keyboard of the input; with exitInputMode the input gives up its focus too.
     */
    public void hideIme(View input, boolean exitInputMode) {
        if (input == null) {
            return;
        }
        InputMethodManager manager = manager(input);
        if (manager != null) {
            manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        if (exitInputMode) {
            input.clearFocus();
        }
        showing = false;
    }

    // ---- the app's own keyboard (com.autonavi.minimap.ime), as the activation page drives it

    /** Hands the application to the app's keyboard (needed before it can show). */
    public void init() {
        android.content.Context context = AppContextHolder.getContext();
        if (context != null) {
            com.autonavi.minimap.ime.manager.InputMethodManager.getInstance()
                    .init((android.app.Application) context.getApplicationContext());
        }
    }

    /** True when the app's own keyboard engine is there (it reports a version), so it can be chosen. */
    public static boolean isAutoInputSupported() {
        String version = com.autonavi.minimap.ime.manager.InputMethodManager.getInstance().getVersion();
        return version != null && version.length() > 0;
    }

    private boolean numberKeyboard;

    /** The window is in the custom split mode (AppConfig2 display mode 3): keyboard and page side by side. */
    public boolean isSplitLayout() {
        return AppConfig2.ConfigHolder.getInstance().displayConfig.displayMode == 3;
    }

    /** The next showKeyboard shows the number (phone) keyboard. */
    public void switchToNumberKeyboard() {
        numberKeyboard = true;
    }

    /**
     * Shows the keyboard for the input inside the container: the app's own keyboard when it is
     * chosen (isOfflineMode), the system one otherwise; digits only after switchToNumberKeyboard.
     */
    public void showKeyboard(com.autonavi.auto.common.view.AutoEditText input, ViewGroup container) {
        if (input == null) {
            return;
        }
        if (numberKeyboard) {
            input.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
            numberKeyboard = false;
        }
        if (isOfflineMode()) {
            show(new com.autonavi.minimap.ime.common.AutoInputEditInfo(input, container));
        } else {
            showIme(input, container);
        }
    }

    /** Same as hide: hides the keyboard of the input; with exitInputMode the input loses focus. */
    public void dismissKeyboard(View input, boolean exitInputMode) {
        hide(input, exitInputMode);
    }

    /** Tears down the app's keyboard of the page that leaves. */
    public void closeKeyboard() {
        numberKeyboard = false;
        release();
    }

    /** A new page starts with no keyboard showing. */
    public void resetState() {
        reset();
    }

    /** Applies the current keyboard choice (own or system keyboard) to the input fields again. */
    public void setup() {
        com.autonavi.minimap.ime.manager.InputMethodManager manager =
                com.autonavi.minimap.ime.manager.InputMethodManager.getInstance();
        manager.setInputOpen(manager.isInputOpen());
    }

    /** Shows the keyboard for the field that info describes. */
    public void show(com.autonavi.minimap.ime.common.AutoInputEditInfo info) {
        com.autonavi.minimap.ime.manager.InputMethodManager.getInstance().showInputMethod(info);
        showing = true;
    }

    /** Hides the app's keyboard and the system one of the input (see hideIme). */
    public void hide(View input, boolean exitInputMode) {
        com.autonavi.minimap.ime.manager.InputMethodManager.getInstance().hideInputMethod(input);
        hideIme(input, exitInputMode);
    }

    /** True when the app's own keyboard is used instead of the system one. */
    public boolean isOfflineMode() {
        return com.autonavi.minimap.ime.manager.InputMethodManager.getInstance().isInputOpen();
    }

    /** True when no keyboard of the app is showing, so a back press leaves the page. */
    public boolean shouldExit() {
        return !com.autonavi.minimap.ime.manager.InputMethodManager.getInstance().isInputShowing();
    }

    /** The page is gone: the keyboard view it used is torn down. */
    public void release() {
        com.autonavi.minimap.ime.manager.InputMethodManager.getInstance().destoryInputMethod();
        showing = false;
    }

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
