package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.skin.SkinAttrs;

/**
 * Gives a view day and night resources: shows the ones of the current mode and registers the view
 * with {@link SkinManager} so that it follows mode changes.
 */
public final class SkinUtils {

    private SkinUtils() {
    }

    /** Day and night background (drawable or colour ids). */
    public static void setBackground(View view, int day, int night) {
        if (view == null) {
            return;
        }
        SkinAttrs.of(view).setBackground(day, night);
        SkinManager.getInstance().register(view);
    }

    /** Day and night text colour (colour or colour-selector ids). */
    public static void setTextColor(TextView view, int day, int night) {
        if (view == null) {
            return;
        }
        SkinAttrs.of(view).setTextColor(day, night);
        SkinManager.getInstance().register(view);
    }

    /** Day and night image (drawable ids). */
    public static void setImageResource(ImageView view, int day, int night) {
        if (view == null) {
            return;
        }
        SkinAttrs.of(view).setImageResource(day, night);
        SkinManager.getInstance().register(view);
    }

    public static void setDayNightImage(ImageView view, int day, int night) {
        setImageResource(view, day, night);
    }

    public static void setDayNightResource(ImageView view, int day, int night) {
        setImageResource(view, day, night);
    }
}
