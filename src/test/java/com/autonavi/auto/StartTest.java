package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.activate.ActivateByManualFragment;
import com.autonavi.auto.init.AutoWarnFragment;
import com.autonavi.auto.init.AutoWarnWebViewFragment;
import com.autonavi.auto.remote.fill.UsbFillActivity;
import com.autonavi.minimap.MapApplication;
import com.autonavi.view.custom.CustomBtnRadio1View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.FragmentContainerManager;


/**
 * The start: Robolectric creates the manifest's Application, the launcher runs the storage search and the
 * activation check, which refuses here: the launch stops at the activation page, saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    @Before
    public void noPageOnTop() {
        // the page stack and its activity are process-wide: with an activity on top the launcher goes straight to the map
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    @Test
    public void launcherStopsAtTheActivationPage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MapApplication);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        // the activation check refuses: the launch goes on to the activation pages, not to the map
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UsbFillActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        ActivityController<UsbFillActivity> controller = Robolectric.buildActivity(UsbFillActivity.class, next).setup();
        UsbFillActivity activation = controller.get();
        idle();
        assertTrue(activation.currentFragment instanceof ActivateByManualFragment);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screenshot(activation, "start.png");
        controller.pause().stop().destroy();
    }

    /**
     * Consent, behind the check: once the engine starts, the launcher shows the warning page; its terms link
     * opens the bundled terms page, and agreeing with "don't show again" ticked opens the map and skips the page later.
     */
    @Test
    public void consentTickedOnceIsNotShownAgain() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        launch.activateSuccess2();
        idle();
        AutoWarnFragment warn = (AutoWarnFragment) launch.getSupportFragmentManager().findFragmentById(R.id.auto_usb_fragment_id);
        View page = warn.getView();
        CustomBtnRadio1View tick = (CustomBtnRadio1View) page.findViewById(R.id.cbr_agreement);
        boolean ticked = tick.isChecked();
        tick.performClick();
        assertEquals(!ticked, tick.isChecked());
        screenshot(launch, "consent.png");
        page.findViewById(R.id.stv_text_nolongerprompt).performClick();
        assertEquals(ticked, tick.isChecked());
        if (!ticked) {
            tick.performClick();
        }

        TextView text = (TextView) page.findViewById(R.id.stv_text_content);
        URLSpan terms = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0];
        terms.onClick(text);
        idle();
        Fragment doc = launch.getSupportFragmentManager().findFragmentById(R.id.auto_usb_fragment_id);
        assertTrue(doc instanceof AutoWarnWebViewFragment);
        ViewGroup content = (ViewGroup) doc.getView().findViewById(R.id.ct_auto_warn_webview_content);
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/doc/serviceitem.html?type=auto", url);
        launch.getAssets().open("doc/serviceitem.html").close();
        doc.getView().findViewById(R.id.sftv_back).performClick();
        idle();

        // the page comes back anew: "don't show again" as the adapter sets it first
        warn = (AutoWarnFragment) launch.getSupportFragmentManager().findFragmentById(R.id.auto_usb_fragment_id);
        tick = (CustomBtnRadio1View) warn.getView().findViewById(R.id.cbr_agreement);
        if (!tick.isChecked()) {
            tick.performClick();
        }
        warn.getView().findViewById(R.id.cbm_agree).performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainMapActivity.class.getName(), map.getComponent().getClassName());

        // the next start goes to the map once the engine starts
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        again.activateSuccess2();
        idle();
        map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainMapActivity.class.getName(), map.getComponent().getClassName());
    }
}
