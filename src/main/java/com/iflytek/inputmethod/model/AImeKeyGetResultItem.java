package com.iflytek.inputmethod.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One candidate of the pinyin engine: its text and the syllables it was typed with. The engine
 * gives a range of candidates as JSON: {"ErrorCode":0,"Results":[{"Text":"..","Syllable":".."}]}.
 */
public class AImeKeyGetResultItem {
    private String text;
    private String syllable;

    public AImeKeyGetResultItem(String text, String syllable) {
        this.text = text;
        this.syllable = syllable;
    }

    /** The text of the first candidate of the result, or "" when there is none. */
    public static String parseSinglePinyinResult(String result) {
        AImeKeyGetResultItem item = parseSinglePinyinResultItem(result);
        return item == null ? "" : item.getText();
    }

    /** The first candidate of the result, or null when there is none. */
    public static AImeKeyGetResultItem parseSinglePinyinResultItem(String result) {
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("ErrorCode") != 0) {
                return null;
            }
            JSONArray results = json.optJSONArray("Results");
            if (results == null || results.length() == 0) {
                return null;
            }
            JSONObject first = results.getJSONObject(0);
            return new AImeKeyGetResultItem(first.optString("Text"), first.optString("Syllable"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getText() {
        return text;
    }

    public String getSyllable() {
        return syllable;
    }
}
