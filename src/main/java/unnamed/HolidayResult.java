package unnamed;

import com.autonavi.auto.holiday.HoldayAndVacationManager;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the holiday service (/ws/mapapi/holiday/list). parse reads it and hands the
 * holidays to HoldayAndVacationManager.
 */
public class HolidayResult {

    /**
     * Reads the holiday list (UTF-8 JSON: "year", "holidays" and "workdays", at the top or under
     * "data") and sets it as the manager's holidayInfo; false when the answer holds no year.
     */
    public static boolean parse(byte[] rawData) throws UnsupportedEncodingException, JSONException {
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
        HolidayInfo info = new HolidayInfo();
        info.fileName = year;
        readDates(data.optJSONArray("holidays"), info.holidays);
        readDates(data.optJSONArray("workdays"), info.workdays);
        HoldayAndVacationManager.setHolidayInfo(info);
        return true;
    }

    static void readDates(JSONArray array, java.util.List<String> out) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            String date = array.optString(i, "");
            if (date.length() > 0) {
                out.add(date);
            }
        }
    }
}
