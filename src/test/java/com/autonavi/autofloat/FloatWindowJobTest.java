package com.autonavi.autofloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import unnamed.AutoVersion;
import unnamed.CruiseFloatView;
import unnamed.JNIContext;

/** Floating window: with the app in the background the engine opens the cruise float, feeds it (a speed under the camera limit, then over it), and closes it. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowJobTest {

    @Before
    public void installedVersion() {
        // The manifest names no version; the float's layout depends on it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName =
                "4.0.0.20200410";
    }

    @After
    public void forgetVersion() {
        JNIContext.appVersionName = null;
        AutoVersion.majorVersion = 0;
    }

    private static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void cruiseFloatShowsTheSpeedOverTheCameraLimitUntilClosed() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidProtocolExe.sendAutoStatus(48, 0); // the engine reports a GPS fix
        FloatWindowManagerNative.showFloatWindow(0);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        ServiceController<FloatWindowService> service =
                Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        assertEquals(1, windows(app).size());
        View flo = windows(app).get(0);
        assertTrue(flo instanceof CruiseFloatView);

        GuideInfoProtocolData cruise = new GuideInfoProtocolData();
        cruise.setType(GuideInfoProtocolData.GuideType.CRUISE.value);
        cruise.setCameraSpeed(60);
        cruise.setCurSpeed(45);
        FloatWindowManagerNative.dispatchFloatGuideInfo(false, cruise);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(flo, "45"));
        cruise.setCurSpeed(72);
        FloatWindowManagerNative.dispatchFloatGuideInfo(false, cruise);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(flo, "72"));
        assertFalse(showsText(flo, "45")); // the speed shows once

        FloatWindowManagerNative.hideFloatWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, windows(app).size());
    }

    /**
     * While a route is guided the float shows the guide layout (with its traffic bar); guide info without an online
     * icon shows the local turn icon of the turn, and of a roundabout's exit.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guideFloatIsShownWithItsLayout() {
        Application app = RuntimeEnvironment.getApplication();
        FloatWindowManagerNative.showFloatWindow(1);
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(1, windows(app).size());
        assertTrue(windows(app).get(0) instanceof unnamed.FloatLayoutStyleGuide);

        GuideInfoProtocolData guide = new GuideInfoProtocolData();
        guide.setType(GuideInfoProtocolData.GuideType.NAVIGATION.value);
        guide.setIcon(3); // turn right: sou3_night
        assertEquals("24x24 #ffc5ff73", shownTurnIcon(app, guide));
        guide.setIcon(11); // into the roundabout, third exit: sou52_night
        guide.setRoundAboutNum(3);
        assertEquals("24x24 #ff73dcff", shownTurnIcon(app, guide));
        FloatWindowManagerNative.hideFloatWindow();
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    /** Size and colour of the turn icon the float shows for the guide info the engine sends. */
    private static String shownTurnIcon(Context context, GuideInfoProtocolData guide) {
        FloatWindowManagerNative.dispatchFloatGuideInfo(false, guide);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = windows(context).get(0).findViewById(unnamed.R.id.float_guide_turn_icon);
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " #" + Integer.toHexString(bitmap.getPixel(0, 0));
    }
}
