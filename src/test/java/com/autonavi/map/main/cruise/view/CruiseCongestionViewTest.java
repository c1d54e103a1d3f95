package com.autonavi.map.main.cruise.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CongestionListener;

/** Cruise (job 11): the congestion bar starts hidden; a click reaches the listener and opens the details. */
@RunWith(RobolectricTestRunner.class)
public class CruiseCongestionViewTest {

    @Test
    public void clickGoesToListenerThenDetails() {
        CruiseCongestionView view = new CruiseCongestionView(RuntimeEnvironment.getApplication());
        assertEquals(View.GONE, view.getVisibility());
        final int[] calls = new int[2];
        view.actionListener = new CruiseCongestionView.CongestionActionListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onDetailClick() {
                calls[1]++;
            }
        };
        // Without the congestion listener the click does nothing.
        view.onClickCongestion();
        assertEquals(0, calls[1]);

        view.listener = new CongestionListener() {
            @Override
            public void onClick() {
                calls[0]++;
            }
        };
        view.onClickCongestion();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
