/*
 * Broadcasts weather information to the widget update action, limited to the package named by
 * JNIContext, and keeps the last sent value in a static field shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;

public class WeatherWidgetUpdater {

    public static WidgetWeatherInformation weatherInfo;

    public boolean weatherUpdated = false;

    public static void sendWeatherUpdate(Context context, WidgetWeatherInformation information) {
        // A null context drops the update entirely and leaves the stored information unchanged.
        if (context != null) {
            weatherInfo = information;
            Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_WEATHER_INFO");
            intent.putExtra("WEATHER_INFO_KEY", information);
            String packageName = JNIContext.getInstance().getPackageName2();
            intent.setPackage(packageName);
            context.sendBroadcast(intent);
        }
    }
}
