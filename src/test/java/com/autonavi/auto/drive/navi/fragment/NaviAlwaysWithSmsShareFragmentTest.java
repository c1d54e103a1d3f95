package com.autonavi.auto.drive.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.autonavi.minimap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlwaysWithSmsSharePresenter;
import unnamed.AppContextHolder2;

/** Share trip progress (job 33): sharing to a number that is not a phone number shows the bad-number toast. */
@RunWith(RobolectricTestRunner.class)
public class NaviAlwaysWithSmsShareFragmentTest {

    @Test
    public void invalidNumberIsRefusedWithToast() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        NaviAlwaysWithSmsShareFragment page = new NaviAlwaysWithSmsShareFragment();
        AlwaysWithSmsSharePresenter presenter = (AlwaysWithSmsSharePresenter) page.createPresenter(page);

        presenter.share("12ab");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.trip_share_bad_phone), ShadowToast.getTextOfLatestToast());
    }
}
