package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Layout helpers for pages: side panels sized to the screen, measured view sizes, drawable lookup
 * by name, and the text locale of a view tree.
 */
public final class ViewUtil {
    /** Share of the screen width that a side panel takes. */
    public static final float LEFT_PANEL_WIDTH_RATIO = 0.45f;

    private ViewUtil() {
    }

    /** Sizes the panel to its share of the screen width. */
    public static void adaptLeftPanel(Context context, View panel) {
        if (panel == null) {
            return;
        }
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        if (params == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.width = (int) (metrics.widthPixels * LEFT_PANEL_WIDTH_RATIO);
        panel.setLayoutParams(params);
    }

    /** Sizes a page's panel to its share of the screen width. */
    public static void adaptLayout(View panel) {
        if (panel != null) {
            adaptLeftPanel(panel.getContext(), panel);
        }
    }

    public static void adaptView(View panel) {
        adaptLayout(panel);
    }

    public static void setupView(View panel) {
        adaptLayout(panel);
    }

    /** Measures the view as its content wants and returns {width, height} in pixels. */
    public static int[] getLocation(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** Drawable id of the name made of prefix and suffix, as "sou" + "61"; 0 when there is none. */
    public static int getResId(String prefix, String suffix) {
        Context context = AppContextHolder.getContext();
        return context.getResources().getIdentifier(prefix + suffix, "drawable", context.getPackageName());
    }

    /** Sets the locale of every text in the view tree. */
    public static void applyLanguage(View view, Locale locale) {
        if (view == null || locale == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextLocale(locale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyLanguage(group.getChildAt(i), locale);
            }
        }
    }
}
