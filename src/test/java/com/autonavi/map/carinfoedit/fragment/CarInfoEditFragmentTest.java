package com.autonavi.map.carinfoedit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.map.route.CarPlateInputFragment;
import com.autonavi.map.set.SettingsJobTest;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.minimap.R;
import com.autonavi.service.api.IModuleUserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.FragmentContainerManager;
import unnamed.PlateLimitManager;
import unnamed.ServiceRegistry;

/**
 * Vehicle info (job 43): a plate number handed to the user service (as voice and other apps do) is checked and
 * stored for restriction routing; on the car info page an invalid plate is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CarInfoEditFragmentTest {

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
        SettingsJobTest.closeMap();
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void validPlateIsStoredAndInvalidOneRefused() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        map = Robolectric.buildActivity(MainMapActivity.class).setup();
        idle();
        ServiceRegistry registry = (ServiceRegistry) AppContextHolder2.serviceRegistry;
        IModuleUserService user = (IModuleUserService) registry.getService("module_service_user");

        // off the car info page a valid plate is stored, an invalid one (no letter after the region) is ignored
        user.changeCarPlateNumber("京A12345");
        assertEquals("京A12345", user.getPlateNumber());
        user.changeCarPlateNumber("京12345");
        assertEquals("京A12345", user.getPlateNumber());

        // on the car info page the invalid plate is refused with a message
        user.openCarInfoEdit(registry, "京A12345", "setting", null);
        idle();
        assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof CarInfoEditFragment);
        user.changeCarPlateNumber("沪123");
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navi_invalid_carnumber),
                ShadowToast.getTextOfLatestToast());
        assertEquals("京A12345", user.getPlateNumber());
    }

    /**
     * Avoiding restrictions on the settings page without a plate opens the plate page; the plate saved there is the
     * plate that restriction routing reads, and the settings page shows it.
     */
    @Test
    public void plateSavedFromTheSettingsPageIsTheRoutesPlate() throws Exception {
        PlateLimitManager.setPlate("");
        com.autonavi.map.set.AutoSettingFragment settings = SettingsJobTest.openSettings();
        settings.getView().findViewById(R.id.auto_setting_avoidwaylimits_item).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof CarPlateInputFragment);
        View page = FragmentContainerManager.getInstance().getCurrentFragment().getView();
        EditText plate = findEdit(page);
        plate.setText("京B12345");
        System.out.println("screenshot: " + Screenshots.save(SettingsJobTest.map.get(), "car_plate"));
        clickText(page, RuntimeEnvironment.getApplication().getString(R.string.page_car_info_save));
        idle();

        assertEquals("京B12345", PlateLimitManager.getCarPlate());
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() == settings);
        assertEquals("京B12345", ((TextView) settings.getView().findViewById(R.id.auto_setting_carplate_tv)).getText().toString());
        assertTrue(settings.getView().findViewById(R.id.auto_setting_carplate_item).isShown());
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
