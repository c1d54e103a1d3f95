package com.autonavi.map.route.routetips.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.map.route.routetips.RouteTipsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RestrictionInfo;

/**
 * Plate-restriction routing: the route's restriction tip says where the zone cannot be avoided and opens the
 * zone details, or that the zone was avoided.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTipRouteRestrictedTest {

    private final StringBuilder clicks = new StringBuilder();

    private RouteTipRouteRestricted tip(int type, int restrictionType, String policy) {
        RestrictionInfo info = new RestrictionInfo();
        info.restrictionType = restrictionType;
        info.policyName = policy;
        RouteTipRouteRestricted tip = new RouteTipRouteRestricted(RuntimeEnvironment.getApplication());
        tip.setData(type, info, new TipClickListener() {
            @Override
            public void onCancelClick(int t) {
                clicks.append("cancel").append(t).append(';');
            }

            @Override
            public void onDetailClick(int t) {
                clicks.append("detail").append(t).append(';');
            }
        });
        return tip;
    }

    private static String title(View tip) {
        return ((TextView) tip.findViewById(R.id.stv_text_tips_content_title)).getText().toString();
    }

    @Test
    public void tipTellsWhetherTheZoneCanBeAvoided() {
        RouteTipRouteRestricted tip = tip(0, 4, "Odd-even plates, 7:00-20:00");
        assertEquals("终点在限行区域，已无法避开", title(tip));
        assertEquals(RouteTipsManager.TipId.TIP_RESTRICTION, tip.getTipId());
        assertEquals("Odd-even plates, 7:00-20:00",
                ((TextView) tip.findViewById(R.id.stv_text_tips_content_detail)).getText().toString());
        tip.findViewById(R.id.cl_btn_tips_show_detail).performClick();
        assertEquals("detail0;", clicks.toString());

        // avoided, without details
        tip = tip(2, 0, null);
        assertEquals("已避开限行区域", title(tip));
        assertEquals(RouteTipsManager.TipId.TIP_RESTRICTION_OUTTER, tip.getTipId());
        assertEquals(View.GONE, tip.findViewById(R.id.cl_btn_tips_show_detail).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.stv_text_tips_content_detail).getVisibility());
    }
}
