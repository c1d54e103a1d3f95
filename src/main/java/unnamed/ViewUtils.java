package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers of the navigation pages: visibility, text, measuring, and whether the app's
 * window is portrait or shows the simple (small screen) layout.
 */
public final class ViewUtils {
    public static final String TAG = "ViewUtils";

    /** The width of the rest-area card while it shows, in pixels (set by the card's layout). */
    public static int restCardWidth;

    private ViewUtils() {
    }

    public static void show(View view) {
        setViewVisibility(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setViewVisibility(view, View.GONE);
    }

    public static void gone(View view) {
        setViewVisibility(view, View.GONE);
    }

    public static void makeInvisible(View view) {
        setViewVisibility(view, View.INVISIBLE);
    }

    /** Shows the view when visible is true, removes it from the layout otherwise. */
    public static void setVisible(View view, boolean visible) {
        setViewVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the visibility when it differs; a null view is ignored. */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** The view's width and height when it takes the room it wants. */
    public static int[] getMeasuredSize(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** Whether the app's window is taller than wide (the device's orientation when unknown). */
    public static boolean isPortrait() {
        CardData card = AppConfig2.ConfigHolder.get().cardData;
        if (card != null && card.width > 0 && card.height > 0) {
            return card.height > card.width;
        }
        if (AppContextHolder2.application == null) {
            return false;
        }
        return AppContextHolder2.application.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Whether the pages show their simple layout (the small screens). */
    public static boolean isSimpleMode() {
        return AppContextHolder2.isSmallScreen();
    }
}
