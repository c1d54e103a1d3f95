/*
 * Formats the current time as hh:mm or HH:mm according to the time_12_24 system setting, and
 * exposes that choice as a code: 1 for 12-hour, 0 for 24-hour.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class TimeUtil {

    public static String getSystemTime() {

        String format = is12HourFormat() ? "hh:mm" : "HH:mm";
        // Uses the default locale and time zone; in 12-hour mode 14:05 formats as 02:05, with no
        // AM/PM marker.
        String time = new SimpleDateFormat(format).format(new Date(System.currentTimeMillis()));
        Logger2.log("TimeUtil", "getSystemTime time ={?}", time);
        return time;
    }

    public static int getTimeFormatCode() {

        return is12HourFormat()?1:0;
    }

    public static boolean is12HourFormat() {
        JNIContext instance = JNIContext.getInstance();
        Context context = instance.getContext();
        String value = Settings.System.getString(context.getContentResolver(), "time_12_24");
        Logger2.log("TimeUtil", "isTime12 timeFormat={？}", value);
        // Only the exact value "24" selects 24-hour; a missing setting or any other value, such as
        // "12", counts as 12-hour.
        return  value == null || !"24".equals(value);
    }


}
