package com.autonavi.map.feedback.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.BasePresenter2;
import unnamed.FeedbackOtherView;
import unnamed.FragmentContainerManager;

/**
 * Help, feedback (job 46): the quick error report opens the "other problem" report; the phone number typed on the
 * input page comes back to it, and submit is enabled only for an 11-digit number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FeedbackJobTest {

    private ActivityController<MainMapActivity> map;

    @Before
    public void noPageOnTop() {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @After
    public void closeTheMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** Types the phone number on the input page the report opens, and confirms it. */
    private void typePhone(FeedbackOtherView report, String phone) throws Exception {
        report.contentInput.performClick();
        idle();
        AutoFeedbackInputFragment input = (AutoFeedbackInputFragment) FragmentContainerManager.getInstance().getTopFragment();
        ((EditText) input.getView().findViewById(R.id.set_num_area)).setText(phone);
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(map.get(), "feedback_input"));
        input.getView().findViewById(R.id.cbf_input_done_num).performClick();
        idle();
    }

    @Test
    public void phoneNumberFromInputPageEnablesSubmit() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();

        MapInterfaceFactory.getInstance().doFastReportError("MainMapFragment");
        idle();
        AutoFeedbackReportFragment page = (AutoFeedbackReportFragment) FragmentContainerManager.getInstance().getTopFragment();
        FeedbackOtherView report = (FeedbackOtherView) ((BasePresenter2) page.presenter).view;
        assertFalse(report.submitButton.isEnabled());

        typePhone(report, "13800138000");
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() == page);
        assertEquals("13800138000", report.contentInput.getText().toString());
        assertTrue(report.submitButton.isEnabled());

        Thread.sleep(600); // the input page drops taps within 500 ms of the last one
        typePhone(report, "1380013800");
        assertEquals("1380013800", report.contentInput.getText().toString());
        assertFalse(report.submitButton.isEnabled());
    }
}
