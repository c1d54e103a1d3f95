package com.autonavi.map.feedback.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.BasePresenter2;
import unnamed.FeedbackOtherView;
import unnamed.FragmentContainerManager;

/**
 * Help, feedback (job 46): the settings' feedback row, then "other problem" on the feedback page opens the report;
 * the phone number typed on the input page comes back to it, and submit is enabled only for an 11-digit number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FeedbackJobTest {

    @Before
    @After
    public void closeTheMap() {
        SettingsJobTest.closeMap();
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
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(SettingsJobTest.map.get(), "feedback_input"));
        input.getView().findViewById(R.id.cbf_input_done_num).performClick();
        idle();
    }

    @Test
    public void phoneNumberFromInputPageEnablesSubmit() throws Exception {
        SettingsMainFragment settings = SettingsJobTest.openSettings();
        SettingsJobTest.tab(settings, R.id.siv_box_bg_other_select).findViewById(R.id.cbm_setting_feedback).performClick();
        idle();
        View feedback = FragmentContainerManager.getInstance().getTopFragment().getView();
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(SettingsJobTest.map.get(), "feedback_main"));
        ArrayList<View> rows = new ArrayList<>();
        feedback.findViewsWithText(rows, RuntimeEnvironment.getApplication().getString(R.string.page_feedback_other),
                View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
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
