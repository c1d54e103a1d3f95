package com.autonavi.map.carinfoedit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver;
import com.autonavi.framework.NodeFragment;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.FragmentContainerManager;
import unnamed.PlateLimitManager;

/**
 * Vehicle info: the plate that restriction routing reads is entered on the car info page that the settings
 * page opens, where an invalid plate is refused with a message; the head unit's plate broadcast (13027) stores a
 * valid plate and ignores an invalid one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CarInfoEditFragmentTest {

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

    /** The head unit sends the plate (13027, CAR_PLATE_NUMBER) to the manifest's receiver. */
    private static void headUnitSends(String plate) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 13027).putExtra("CAR_PLATE_NUMBER", plate));
        idle();
    }

    /**
     * Avoiding restrictions on the settings page without a plate opens the car info page; an invalid plate is refused
     * there, the valid one saved is the plate that restriction routing reads, and the settings page shows it with the
     * restriction on.
     */
    @Test
    public void plateSavedFromTheSettingsPageIsTheRoutesPlate() throws Exception {
        PlateLimitManager.setPlate("");
        PlateLimitManager.setPlateLimit(false);
        SettingsMainFragment settings = SettingsJobTest.openSettings();
        View navi = SettingsJobTest.tab(settings, R.id.siv_box_bg_navi_select);
        navi.findViewById(R.id.cbs_limit_line).performClick();
        idle();
        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getCurrentFragment()),
                FragmentContainerManager.getInstance().getCurrentFragment() instanceof CarInfoEditFragment);
        View page = FragmentContainerManager.getInstance().getCurrentFragment().getView();
        EditText plate = findEdit(page);

        plate.setText("沪123");
        clickText(page, RuntimeEnvironment.getApplication().getString(R.string.page_car_info_save));
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navi_invalid_carnumber),
                ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof CarInfoEditFragment);
        assertEquals("", PlateLimitManager.getCarPlate());

        plate.setText("京B12345");
        System.out.println("screenshot: " + Screenshots.save(SettingsJobTest.map.get(), "car_plate"));
        clickText(page, RuntimeEnvironment.getApplication().getString(R.string.page_car_info_save));
        idle();
        assertEquals("京B12345", PlateLimitManager.getCarPlate());
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() == settings);
        assertEquals("京B12345", ((TextView) navi.findViewById(R.id.stv_plate_number)).getText().toString());
        assertTrue(navi.findViewById(R.id.gv_plate_number).isShown());
        // with the plate, the restriction asked for is on
        assertTrue(PlateLimitManager.isAvoidLimitEnabled());
        assertTrue(navi.findViewById(R.id.cbs_limit_line).isSelected());
    }

    @Test
    public void headUnitPlateIsStoredWhenValid() throws Exception {
        SettingsJobTest.openSettings();
        // the head unit's receiver of an earlier test in this JVM belongs to that test's application: start a fresh one
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        headUnitSends("京A12345");
        assertEquals("京A12345", PlateLimitManager.getCarPlate());
        // no letter after the region: ignored
        headUnitSends("京12345");
        assertEquals("京A12345", PlateLimitManager.getCarPlate());
    }

    /** A plate that the head unit sends while the car info page is open fills that page's field; no second page. */
    @Test
    public void headUnitPlateFillsTheOpenCarInfoPage() throws Exception {
        PlateLimitManager.setPlate("");
        SettingsMainFragment settings = SettingsJobTest.openSettings();
        ReflectionHelpers.setStaticField(AmapAutoBroadcastReceiver.class, "standardReceiver", null);
        SettingsJobTest.tab(settings, R.id.siv_box_bg_navi_select).findViewById(R.id.cbs_limit_line).performClick();
        idle();
        NodeFragment page = FragmentContainerManager.getInstance().getCurrentFragment();
        int depth = FragmentContainerManager.getInstance().fragmentStack.size();
        headUnitSends("京A12345");
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() == page);
        assertEquals(depth, FragmentContainerManager.getInstance().fragmentStack.size());
        assertEquals("京A12345", findEdit(page.getView()).getText().toString());
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText edit = findEdit(((ViewGroup) view).getChildAt(i));
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
