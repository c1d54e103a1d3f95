package com.autonavi.auto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;
import com.autonavi.minimap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voice volume (job 35): stepping the prompt volume down to the bottom mutes the prompts; stepping up unmutes them. */
@RunWith(RobolectricTestRunner.class)
public class AutoAdjustVoiceViewTest {

    @Test
    public void lowestStepMutesAndNextStepUnmutes() {
        MapSharePreference prefs = new MapSharePreference(SharePreferenceName.SharedPreferences);
        prefs.putIntValue(SharePreferenceKeyEnum.volume, 1 * 65530 / 8 - 32765);
        prefs.putBooleanValue(SharePreferenceKeyEnum.isMuted, false);
        AutoAdjustVoiceView view = new AutoAdjustVoiceView(RuntimeEnvironment.getApplication());

        view.findViewById(R.id.iv_auto_ns_broadcast_adjust_voice_minus).performClick();
        assertTrue(prefs.getBooleanValue(SharePreferenceKeyEnum.isMuted, false));
        assertEquals(-32765, prefs.getIntValue(SharePreferenceKeyEnum.volume, 0));
        assertFalse(view.findViewById(R.id.iv_auto_ns_broadcast_adjust_voice_minus).isEnabled());

        view.findViewById(R.id.iv_auto_ns_broadcast_adjust_voice_plus).performClick();
        assertFalse(prefs.getBooleanValue(SharePreferenceKeyEnum.isMuted, true));
        assertEquals(-24574, prefs.getIntValue(SharePreferenceKeyEnum.volume, 0));
        assertTrue(view.findViewById(R.id.iv_auto_ns_broadcast_adjust_voice_minus).isEnabled());
    }
}
