package com.autonavi.auto.drive.navi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.autonavi.minimap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder2;
import unnamed.HudActionListener;

/** In-app HUD (job 31): the start guide hands the confirm to its listener; the guide shows the next turn. */
@RunWith(RobolectricTestRunner.class)
public class DriveNaviHudViewTest {

    @Test
    public void startGuideConfirmsAndTheGuideShowsDistanceAndRoad() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        DriveNaviHudView hud = new DriveNaviHudView(app);
        final int[] confirmed = {0};
        hud.hudActionListener = new HudActionListener() {
            @Override
            public void onStartGuideClose() {
            }

            @Override
            public void onStartGuideConfirm() {
                confirmed[0]++;
            }
        };

        hud.setViewState(1);
        hud.findViewById(R.id.siv_hud_intruce_card).performClick();
        assertEquals(1, confirmed[0]);

        hud.setViewState(106);
        // The start guide is hidden once the guide runs.
        boolean hidden = false;
        for (View v = hud.findViewById(R.id.siv_hud_intruce_card); v != hud; v = (View) v.getParent()) {
            hidden |= v.getVisibility() == View.GONE;
        }
        assertTrue(hidden);
        hud.setNextTurn(1250, "Ring Road");
        assertEquals("1.2", ((TextView) hud.findViewById(R.id.stv_text_distance)).getText().toString());
        assertEquals(app.getString(R.string.km), ((TextView) hud.findViewById(R.id.stv_text_meter)).getText().toString());
        assertEquals("Ring Road", ((TextView) hud.findViewById(R.id.stv_text_roadname)).getText().toString());

        // Ten metres or less reads "now" without a unit.
        hud.setNextTurn(10, "Ring Road");
        assertEquals(app.getString(R.string.autonavi_page_now_string),
                ((TextView) hud.findViewById(R.id.stv_text_distance)).getText().toString());
        assertTrue(((TextView) hud.findViewById(R.id.stv_text_meter)).getText().toString().isEmpty());
    }
}
