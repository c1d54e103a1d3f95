package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowInsets;

import com.autonavi.common.CC;

public abstract class ColorUtils {
    public static final ThreadLocal threadLocalCache = new ThreadLocal<>();

    /**
     * Per-channel blend weighted by both alphas and divided by the result alpha; 0 result alpha
     * returns 0 to avoid dividing by zero. E.g. red 255 at alpha 128 over red 0 at alpha 255 gives
     * 255*255*128 / (255*255) = 128.
     */
    public static int blendChannel(int foreground, int foregroundAlpha, int background, int backgroundAlpha, int alpha) {
        return alpha == 0 ? 0 : (foreground * 255 * foregroundAlpha + background * (255 - foregroundAlpha) * backgroundAlpha) / (alpha * 255);
    }

    /**
     * E.g. foreground alpha 128 over background alpha 0 gives 255 - 255*127/255 = 128.
     */
    public static int screenAlpha(int foregroundAlpha, int backgroundAlpha) {
        return 255 - (255 - backgroundAlpha) * (255 - foregroundAlpha) / 255;
    }

    public static int blendColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        int alpha = screenAlpha(foregroundAlpha, backgroundAlpha);
        return Color.argb(alpha, blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // 16777215 keeps the low 24 color bits and alpha fills the top byte; e.g. 0xFF112233
            // with 0x80 gives 0x80112233. Alpha outside 0–255 throws.
            return 16777215 & color | alpha << 24;
        } else {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
    }

    /**
     * The colour a page gives the special-shaped (notch, rounded corner) area of the screen: the
     * plain colour of the view's background, or Integer.MAX_VALUE when the view has none.
     */
    public static int getDysmorphismColor(View view) {
        if (view == null) {
            return Integer.MAX_VALUE;
        }
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Same as getDysmorphismColor.
     */
    public static int getViewColor(View view) {
        return getDysmorphismColor(view);
    }

    /**
     * Same as getDysmorphismColor.
     */
    public static int getColor(View view) {
        return getDysmorphismColor(view);
    }

    /**
     * Same as getDysmorphismColor.
     */
    public static int colorOf(View view) {
        return getDysmorphismColor(view);
    }

    /**
     * Whether the screen the app is shown on has a special-shaped area (a display cutout) that
     * the pages fill with their colour.
     */
    public static boolean isEnabled() {
        Activity activity = CC.getTopActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** Same as isEnabled: the screen has a special-shaped area (a display cutout). */
    public static boolean isNotchEnabled() {
        return isEnabled();
    }

    /** Whether the special-shaped area takes room at the left of the app's window now. */
    public static boolean isNotchVisible() {
        return getNotchWidth() > 0;
    }

    /** The width the special-shaped area takes at the left of the app's window, in pixels. */
    public static int getNotchWidth() {
        Activity activity = CC.getTopActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null || insets.getDisplayCutout() == null) {
            return 0;
        }
        return insets.getDisplayCutout().getSafeInsetLeft();
    }

    /** Same as isEnabled: the screen has a special-shaped area. */
    public static boolean isDysmorphismScreen() {
        return isEnabled();
    }

    /** Same as isEnabled: the pages fill the special-shaped area. */
    public static boolean isDysmorphismEnabled() {
        return isEnabled();
    }

    /** Same as getNotchWidth: the room the special-shaped area takes at the left, in pixels. */
    public static int getLeftInset() {
        return getNotchWidth();
    }

    /** The room the special-shaped area takes at the right of the app's window, in pixels. */
    public static int getRightInset() {
        Activity activity = CC.getTopActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null || insets.getDisplayCutout() == null) {
            return 0;
        }
        return insets.getDisplayCutout().getSafeInsetRight();
    }

    /** Same as applyColor. */
    public static void applyDysmorphismColor(DysmorphismColorProvider provider) {
        applyColor(provider);
    }

    /**
     * Fills the special-shaped area of the provider's window (the window background that shows
     * around the content) with the provider's colour; a provider without a colour changes nothing.
     */
    public static void applyColor(DysmorphismColorProvider provider) {
        if (provider == null) {
            return;
        }
        int color = provider.getDysmorphismColor();
        if (color == Integer.MAX_VALUE) {
            return;
        }
        Activity activity = activityOf(provider);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * Fills the special-shaped area again with the colour of the page on top (when the top
     * activity provides one), for instance after an overlay was shown or hidden.
     */
    public static void refreshColors() {
        Activity activity = CC.getTopActivity();
        if (activity instanceof DysmorphismColorProvider) {
            refreshDysmorphism((DysmorphismColorProvider) activity);
        }
    }

    /**
     * Same as applyColor, when the special-shaped area is in use.
     */
    public static void refreshDysmorphism(DysmorphismColorProvider provider) {
        if (isEnabled()) {
            applyColor(provider);
        }
    }

    private static Activity activityOf(Object owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        if (owner instanceof android.app.Fragment) {
            return ((android.app.Fragment) owner).getActivity();
        }
        Context context = owner instanceof View ? ((View) owner).getContext() : owner instanceof Context ? (Context) owner : null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
