package unnamed;

import android.content.Context;

import com.autonavi.amapauto.R;

/**
 * Formats a length of time given as two parts, e.g. hours and minutes, as the parking dialogs show
 * it: "2 h 15 min", or only the second part ("15 min") when the first is 0.
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(Context context, int hours, int minutes) {
        if (hours > 0) {
            return context.getString(R.string.track_format_hour_minute, hours, minutes);
        }
        return context.getString(R.string.duration_format_minute, minutes);
    }
}
