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

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
