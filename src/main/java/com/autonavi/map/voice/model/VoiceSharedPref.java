package com.autonavi.map.voice.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.plugin.PluginManager;

/**
 * The voice search's stored settings: the voice mode (1 is the drive mode), how many times in a
 * row nothing usable was heard, and whether the mode-switch tip is still to be shown.
 */
public final class VoiceSharedPref {
    private static final String NAME = "voice_search";
    private static final String KEY_VOICE_MODE = "voice_mode";
    private static final String KEY_NO_RESULT_TIMES = "no_result_times";
    private static final String KEY_SHOW_MODE_SWITCH_TIP = "show_mode_switch_tip";

    private VoiceSharedPref() {
    }

    private static SharedPreferences prefs() {
        return PluginManager.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getVoiceMode() {
        return prefs().getInt(KEY_VOICE_MODE, 0);
    }

    /** Counts one more empty or too short answer and returns the count. */
    public static int addNoResultTimes() {
        int times = prefs().getInt(KEY_NO_RESULT_TIMES, 0) + 1;
        prefs().edit().putInt(KEY_NO_RESULT_TIMES, times).apply();
        return times;
    }

    public static void clearNoResultTimes() {
        prefs().edit().putInt(KEY_NO_RESULT_TIMES, 0).apply();
    }

    public static boolean showModeSwitchTip() {
        return prefs().getBoolean(KEY_SHOW_MODE_SWITCH_TIP, false);
    }
}
