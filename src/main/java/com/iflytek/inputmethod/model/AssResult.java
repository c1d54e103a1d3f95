package com.iflytek.inputmethod.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Words the engine associates with a given word, as JSON: {"ErrorCode":0,"Results":["..",".."]}.
 */
public class AssResult {

    /** All associated words; an empty array when there are none. */
    public static String[] parseAssResult(String result) {
        return parse(result, false);
    }

    /** Only the associated words of a single character. */
    public static String[] parseSingleAssResult(String result) {
        return parse(result, true);
    }

    private static String[] parse(String result, boolean singleOnly) {
        List<String> words = new ArrayList<String>();
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                JSONArray results = json.optInt("ErrorCode") == 0 ? json.optJSONArray("Results") : null;
                if (results != null) {
                    for (int i = 0; i < results.length(); i++) {
                        String word = results.optString(i);
                        if (word.length() > 0 && (!singleOnly || word.length() == 1)) {
                            words.add(word);
                        }
                    }
                }
            } catch (JSONException e) {
                // not a result: no words
            }
        }
        return words.toArray(new String[words.size()]);
    }
}
