package com.autonavi.map.feedback.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.autonavi.gbl.aos.NativeAosServiceManager;
import com.autonavi.gbl.aos.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aos.model.GFeedbackReportResponseParam;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.AosRequests;
import unnamed.BasePresenter2;
import unnamed.FeedbackOtherView;
import unnamed.FragmentContainerManager;

/**
 * Help, feedback: the settings' feedback row, then "other problem" on the feedback page opens the report;
 * the phone number typed on the input page comes back to it, and submit is enabled only for an 11-digit number;
 * the report submitted ends in the server's answer, even one that comes back at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FeedbackJobTest {

    /** The engine's AOS service answering a report at once, on the thread that sends it, before its id is back. */
    @Implements(value = NativeAosServiceManager.class, isInAndroidSdk = false)
    public static class AnswerAtOnce {
        @Implementation
        protected static int nativeRequestFeedbackReport(GFeedbackReportRequestParam param) {
            GFeedbackReportResponseParam answer = new GFeedbackReportResponseParam();
            answer.mReqHandle = 7;
            answer.code = 1; // taken by the server
            AosRequests.trafficEventService.OnFeedbackReportResponse(answer);
            return 7;
        }
    }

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
    @Config(shadows = AnswerAtOnce.class)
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

        typePhone(report, "1380013800");
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() == page);
        assertEquals("1380013800", report.contentInput.getText().toString());
        assertFalse(report.submitButton.isEnabled());

        Thread.sleep(600); // the input page drops taps within 500 ms of the last one
        typePhone(report, "13800138000");
        assertEquals("13800138000", report.contentInput.getText().toString());
        assertTrue(report.submitButton.isEnabled());

        report.submitButton.performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auto_feedback_report_success),
                ShadowToast.getTextOfLatestToast());
        assertFalse(FragmentContainerManager.getInstance().getTopFragment() == page);
    }

    @Test
    public void phoneNumberPastedWithSpacesComesBackAsDigits() throws Exception {
        SettingsMainFragment settings = SettingsJobTest.openSettings();
        SettingsJobTest.tab(settings, R.id.siv_box_bg_other_select).findViewById(R.id.cbm_setting_feedback).performClick();
        idle();
        ArrayList<View> rows = new ArrayList<>();
        FragmentContainerManager.getInstance().getTopFragment().getView().findViewsWithText(rows,
                RuntimeEnvironment.getApplication().getString(R.string.page_feedback_other), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        idle();
        AutoFeedbackReportFragment page = (AutoFeedbackReportFragment) FragmentContainerManager.getInstance().getTopFragment();
        FeedbackOtherView report = (FeedbackOtherView) ((BasePresenter2) page.presenter).view;

        typePhone(report, "138 0013 8000");
        assertEquals("13800138000", report.contentInput.getText().toString());
        assertTrue(report.submitButton.isEnabled());
    }
}
