package com.autonavi.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.map.appdownload.AutoAppUpdateGloabl.EDownLoadStatus;
import com.autonavi.map.appdownload.AutoAppUpdateManager;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.FragmentContainerManager;

/** About and update (job 45): the about page shows the app's version; without a network "check update" only says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AutoAboutFragmentTest {

    @org.junit.Before
    @After
    public void clearPageStack() {
        SettingsJobTest.closeMap();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The URL the page's web view loaded last. */
    private static String loadedUrl(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = loadedUrl(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    /** The main map's menu, its settings, the other tab's About row: the page it opens. */
    private static AutoAboutFragment openAbout() throws Exception {
        SettingsMainFragment settings = SettingsJobTest.openSettings();
        SettingsJobTest.tab(settings, R.id.siv_box_bg_other_select).findViewById(R.id.ctb_setting_about).performClick();
        idle();
        NodeFragment page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof AutoAboutFragment);
        return (AutoAboutFragment) page;
    }

    /** Help and terms (job 46): the about page's help row opens the help server's page, its terms row the bundled terms. */
    @Test
    public void helpAndTermsRowsOpenTheirPages() throws Exception {
        View about = openAbout().getView();
        about.findViewById(R.id.auto_about_help).performClick();
        idle();
        NodeFragment help = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(help instanceof AutoWebViewFragment);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.auto_userhelp_url) + "?type=auto", loadedUrl(help.getView()));
        StartTest.screenshot(help.getActivity(), "about-help.png");
        FragmentContainerManager.getInstance().pop();
        idle();
        Thread.sleep(600);
        about.findViewById(R.id.auto_about_custom_terms).performClick();
        idle();
        String terms = loadedUrl(FragmentContainerManager.getInstance().getCurrentFragment().getView());
        assertTrue(terms, terms.startsWith("file:/") && terms.endsWith("/android_asset/doc/serviceitem.html?type=auto"));
    }

    @Test
    public void showsVersionAndRefusesCheckWithoutNetwork() throws Exception {
        AutoAboutFragment page = openAbout();
        TextView version = (TextView) page.getView().findViewById(R.id.auto_about_versionname);
        assertEquals("V 4.0.0.20200410", version.getText().toString());
        assertTrue(page.checkUpdateButton.isShown());
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(SettingsJobTest.map.get(), "about"));

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        page.checkUpdateButton.performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ic_net_error_tipinfo), ShadowToast.getTextOfLatestToast());
        assertNotEquals(EDownLoadStatus.DOWNLOAD_CHECKING, AutoAppUpdateManager.getInstance().updateInfo.status);
    }
}
