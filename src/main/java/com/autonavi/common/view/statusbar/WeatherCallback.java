/*
 * Turns a present-weather response into an AutoWeatherInformation for the status bar. It reads the
 * first weather item and maps its car-wash code and air-quality level to text and an icon. It then
 * posts a type-70 StatusEvent carrying the result through the helper and saves the same values,
 * plus the helper's weather time and city code, to the map preferences that AutoMapStatusBarHelp's
 * constructor reads at start. On an error it clears the helper's weather and its loading flag.
 */
package com.autonavi.common.view.statusbar;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.view.weatherinfo.AutoWeatherInformation;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.aos.model.GQueryPersentWeatherItem;
import com.autonavi.gbl.aos.model.GQueryPersentWeatherItemBaseInfo;
import com.autonavi.gbl.aos.model.GQueryPersentWeatherResponseParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ThreadUtils;

public class WeatherCallback implements Callback<GQueryPersentWeatherResponseParam> {

    final AutoMapStatusBarHelp helper;

    public WeatherCallback(AutoMapStatusBarHelp helper) {
        this.helper = helper;
    }

    @Override
    public void callback(GQueryPersentWeatherResponseParam gQueryPersentWeatherResponseParam) {
        AutoWeatherInformation weatherInfo = null;
        // A null response, null ack data or an empty weather list leaves weatherInfo null, so
        // nothing is posted or saved and the helper's fields are left as they were.
        if (!(gQueryPersentWeatherResponseParam == null || gQueryPersentWeatherResponseParam.mAckData == null)) {
            List arrayList = gQueryPersentWeatherResponseParam.mAckData.weathers;
            if (!(arrayList == null || arrayList.size() <= 0)) {
                AutoWeatherInformation weatherInfo2 = new AutoWeatherInformation();
                GQueryPersentWeatherItem gQueryPersentWeatherItem = (GQueryPersentWeatherItem) arrayList.get(0);
                GQueryPersentWeatherItemBaseInfo gQueryPersentWeatherItemBaseInfo = gQueryPersentWeatherItem.baseInfo;
                weatherInfo2.temperature = String.valueOf(gQueryPersentWeatherItemBaseInfo.temperature);
                weatherInfo2.condition = gQueryPersentWeatherItemBaseInfo.weatherName;
                weatherInfo2.aqi = gQueryPersentWeatherItem.aqi.aqiQualityLevel;
                String carWashText = "";
                // Integer division pairs the codes, so 0 and 1 give level 0, 5 gives level 2 and 9
                // gives level 4; codes of 12 and over match no case and leave the text empty.
                int washLevel = gQueryPersentWeatherItem.carWashing.code / 2;
                Logger.logDebug("AutoWeatherInfoParserBuilder", "parse: aqi = {?},washcode = {?}", weatherInfo2.aqi, Integer.valueOf(gQueryPersentWeatherItem.carWashing.code));
                switch (washLevel) {
                    case 0:
                        carWashText = "非常适宜洗车";
                        break;
                    case 1:
                        carWashText = "适宜洗车";
                        break;
                    case 2:
                        carWashText = "较适宜洗车";
                        break;
                    case 3:
                        carWashText = "较不适宜洗车";
                        break;
                    case 4:
                    case 5:
                        carWashText = "不宜洗车";
                        break;
                }
                // Code 0 shows no car-wash text even though its level maps to a phrase.
                weatherInfo2.carWash = gQueryPersentWeatherItem.carWashing.code == 0 ? "" : carWashText;
                // Only the 优 and 良 levels are reformatted through the resource string; every other
                // level is stored as received.
                if ("优".equals(weatherInfo2.aqi) || "良".equals(weatherInfo2.aqi)) {
                    weatherInfo2.aqi = AppContextHolder.getString(R.string.auto_navi_status_aqi, weatherInfo2.aqi);
                    weatherInfo2.aqiIcon = R.drawable.index_atmosphere;
                } else if ("轻度污染".equals(weatherInfo2.aqi) || "中度污染".equals(weatherInfo2.aqi)) {
                    weatherInfo2.aqiIcon = R.drawable.global_image_atmosphere_light;
                } else {
                    weatherInfo2.aqiIcon = R.drawable.global_image_atmosphere_serious;
                }
                weatherInfo = weatherInfo2;
            }
        }
        Logger.logDebug("weatherRequest", "success:{?}", weatherInfo);
        if (weatherInfo != null) {
            final AutoWeatherInformation weather = weatherInfo;
            // The event is built and sent from the posted runnable; the helper's fields and the
            // preferences are updated right away on the calling thread.
            ThreadUtils.post(new Runnable() {
                @Override
                public final void run() {
                    AutoMapStatusBarHelp.StatusEvent event = new AutoMapStatusBarHelp.StatusEvent(70, 0);
                    Logger.logDebug("cc", "getWeatherInfo: aqi = {?}", weather.aqi);
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("weather", weather);
                    event.extras = hashMap;
                    helper.dispatchEvent(event);
                }
            });
            helper.weatherInfo = weatherInfo;
            helper.weatherLoading = false;
            MapSharePreference sharedPreferencesOfMap = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP);
            sharedPreferencesOfMap.putStringValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_status_bar_weather_temperature, weatherInfo.temperature);
            // The helper's current weather time and city code are saved with the result, so they
            // are restored together with it the next time the helper is built.
            sharedPreferencesOfMap.putLongValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_status_bar_weather_time, helper.weatherTime);
            sharedPreferencesOfMap.putStringValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_status_bar_weather_condition, weatherInfo.condition);
            sharedPreferencesOfMap.putLongValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_staus_bar_weather_city_code, helper.weatherCityCode);
            sharedPreferencesOfMap.putStringValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_staus_bar_weather_aqi, weatherInfo.aqi);
            sharedPreferencesOfMap.putStringValue(MapSharePreference.SharePreferenceKeyEnum.mainmap_staus_bar_weather_carwash, weatherInfo.carWash);
            sharedPreferencesOfMap.commit();
            return;
        }
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        Logger.logDebug("weatherRequest", "fail");
        // Dropping the weather on failure leaves the bar with no weather to show, rather than the
        // earlier result.
        helper.weatherInfo = null;
        helper.weatherLoading = false;
    }


}
