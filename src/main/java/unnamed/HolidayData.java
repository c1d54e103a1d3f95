package unnamed;

import com.autonavi.function.holiday.HolidayAndVacationManager;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the holiday service as the holiday manager reads it: parser reads a downloaded
 * answer and caches it in a file named after its year; load reads a cached one. Both set the
 * manager's config.
 */
public class HolidayData {

    public HolidayConfig config;

    /** Reads a downloaded answer, sets it as the manager's config and caches it. */
    public void parser(byte[] rawData) throws UnsupportedEncodingException, JSONException {
        if (load(rawData, true)) {
            HolidayAndVacationManager.writeFile(config.year, rawData);
        }
    }

    /**
     * Reads an answer (UTF-8 JSON: "year", "holidays", "workdays", at the top or under "data") and
     * sets it as the manager's config; false when it holds no year. fromNetwork tells a download
     * from the cached file.
     */
    public boolean load(byte[] rawData, boolean fromNetwork) throws UnsupportedEncodingException, JSONException {
        if (rawData == null || rawData.length == 0) {
            return false;
        }
        JSONObject json = new JSONObject(new String(rawData, "UTF-8"));
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        String year = data.optString("year", "");
        if (year.length() == 0) {
            return false;
        }
        HolidayConfig holidayConfig = new HolidayConfig();
        holidayConfig.year = year;
        HolidayResult.readDates(data.optJSONArray("holidays"), holidayConfig.holidayDates);
        HolidayResult.readDates(data.optJSONArray("workdays"), holidayConfig.makeupWorkdays);
        config = holidayConfig;
        HolidayAndVacationManager.setConfig(holidayConfig);
        return true;
    }
}
