/*
 * Resolves theme colours for views and holds a process-wide day/night flag. Colours are read
 * through StyledAttributes using a shared one-element attribute array. A disabled colour is taken
 * from the disabled entry of a stateful ColorStateList or, failing that, from the plain colour
 * scaled by the theme's disabledAlpha. Each thread reuses its own TypedValue for attribute
 * lookups. setNightMode writes a volatile flag that both isNightMode and getCurrentTheme return.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /** Set while the USB data fill page is open. */
    public static boolean active;
    /** The day/night state of the UI, set by NightModeManager when it applies a mode. */
    private static volatile boolean nightMode;
    public static final int[] ACTIVATED_STATE_SET;
    public static final int[] CHECKED_STATE_SET;
    public static final int[] DISABLED_STATE_SET;
    public static final int[] EMPTY_STATE_SET;
    public static final int[] FOCUSED_STATE_SET;
    public static final int[] PRESSED_STATE_SET;
    /**
     * Reused by getThemeAttrColor and resolveColorStateList; slot 0 holds the attribute being
     * resolved.
     */
    public static final int[] TEMP_ARRAY = new int[1];
    public static final ThreadLocal TL_TYPED_VALUE = new ThreadLocal();
    public static final int[] SELECTED_STATE_SET;
    public static final int[] NOT_PRESSED_OR_FOCUSED_STATE_SET;

    static {
        // A negated attribute id means the state must be absent, so this set matches a view that
        // is not enabled.
        DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
        FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
        ACTIVATED_STATE_SET = new int[]{android.R.attr.state_activated};
        PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
        CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
        SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
        // Matches only when the view is neither pressed nor focused; EMPTY_STATE_SET below carries
        // no state requirements.
        NOT_PRESSED_OR_FOCUSED_STATE_SET = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
        EMPTY_STATE_SET = new int[0];
    }

    public static void checkAppCompatTheme(View view, Context context) {
        // If the theme lacks windowActionBar, this only logs an error and does not throw; the
        // finally block recycles the TypedArray on both paths.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (obtainStyledAttributes.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                return;
            }
            Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList resolveColorStateList = resolveColorStateList(context, attr);
        // A stateful list supplies its own disabled colour, falling back to its default colour
        // when it has no disabled entry.
        if (resolveColorStateList != null && resolveColorStateList.isStateful()) {
            return resolveColorStateList.getColorForState(DISABLED_STATE_SET, resolveColorStateList.getDefaultColor());
        }
        TypedValue typedValue = getTypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        // Colour alpha 255 with a disabledAlpha of 0.5 gives round(127.5) = 128, so only the alpha
        // channel changes.
        return applyAlphaFactor(context, attr, typedValue.getFloat());
    }

    public static int getThemeAttrColor(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        StyledAttributes obtain = StyledAttributes.obtain(context, null, attrs);
        try {
            return obtain.getColor(0, 0);
        } finally {
            obtain.recycle();
        }
    }

    public static int applyAlphaFactor(Context context, int attr, float alpha) {
        int themeAttrColor = getThemeAttrColor(context, attr);
        return ColorUtils.withAlpha(themeAttrColor, Math.round(Color.alpha(themeAttrColor) * alpha));
    }

    /**
     * Gives each thread one TypedValue, created on first use and then reused, so a caller must
     * read it before the next resolve on the same thread.
     */
    public static TypedValue getTypedValue() {
        ThreadLocal threadLocal = TL_TYPED_VALUE;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            TypedValue newValue = new TypedValue();
            threadLocal.set(newValue);
            return newValue;
        }
        return typedValue;
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        StyledAttributes obtain = StyledAttributes.obtain(context, null, attrs);
        try {
            return obtain.getColorStateList(0);
        } finally {
            obtain.recycle();
        }
    }

    public static void setNightMode(boolean night) {
        // The field is volatile, so a mode set on one thread is visible to readers on any other
        // thread.
        nightMode = night;
    }

    public static boolean isNightMode() {
        return nightMode;
    }

    /** The skin to apply: true for the night skin. */
    public static boolean getCurrentTheme() {
        return nightMode;
    }
}
