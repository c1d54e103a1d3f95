package com.autonavi.map.route.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Via points (job 25): up to three via rows are added, numbered in order, and renumbered when one is removed. */
@RunWith(RobolectricTestRunner.class)
public class RouteFragmentContentViewTest {

    private static String hint(LinearLayout rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tv_poi_name)).getHint().toString();
    }

    @Test
    public void addThreeViasThenRemoveOne() {
        Context app = RuntimeEnvironment.getApplication();
        String via = app.getString(R.string.act_fromto_mid_input_hint);
        RouteFragmentContentView route = new RouteFragmentContentView(app, null);
        LinearLayout rows = (LinearLayout) route.findViewById(R.id.mid_layout);
        View end = route.findViewById(R.id.route_end_icon);

        route.findViewById(R.id.left_action).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals(via, hint(rows, 0));
        end.performClick();
        end.performClick();
        assertEquals(3, rows.getChildCount());
        assertEquals(via + "3", hint(rows, 2));
        assertFalse(end.isEnabled());

        rows.getChildAt(1).findViewById(R.id.action_del).performClick();
        assertEquals(2, rows.getChildCount());
        assertEquals(via + "1", hint(rows, 0));
        assertEquals(via + "2", hint(rows, 1));
    }
}
