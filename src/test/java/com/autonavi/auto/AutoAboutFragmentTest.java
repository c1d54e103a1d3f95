package com.autonavi.auto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.appdownload.AutoAppUpdateManager;
import com.autonavi.minimap.appdownload.AutoAppUpdateManager.EDownLoadStatus;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FragmentContainerManager;

/**
 * About and update: the about page shows the app's version; "check update" asks the update server (the
 * setting aos_url, here a small server on this machine): an offered version opens the update dialog, whose "update
 * now" downloads the package from the address the server gave and installs it; without a network it only says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AutoAboutFragmentTest {

    private HttpServer server;

    @org.junit.Before
    @After
    public void clearPageStack() {
        SettingsJobTest.closeMap();
        if (server != null) {
            server.stop(0);
            ((Map<?, ?>) ReflectionHelpers.getField(ConfigerHelper.getInstance(), "values")).remove("aos_url");
        }
        AutoAppUpdateManager.destory();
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

    /** Help and terms: the about page's help row opens the help server's page, its terms row the bundled terms. */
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
        View check = page.getView().findViewById(R.id.auto_2check_id);
        assertTrue(check.isShown());
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(SettingsJobTest.map.get(), "about"));

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        check.performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ic_net_error_tipinfo), ShadowToast.getTextOfLatestToast());
        assertNotEquals(EDownLoadStatus.DOWNLOAD_CHECKING, AutoAppUpdateManager.getInstance().getUpdateAppDto().getCurrentStatus());
    }

    /** The update server (a small one on this machine, at aos_url) offers version 412 with this package; the paths asked. */
    @SuppressWarnings("unchecked")
    private List<String> serveOffer(byte[] apk) throws Exception {
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
            md5.append(String.format("%02x", b));
        }
        final List<String> asked = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        byte[] offer = ("{\"code\":1,\"memo\":[{\"para1\":\"New maps and faster routes\",\"para2\":\"" + base
                + "pkg/auto-4.1.2.apk\",\"appver\":\"412\",\"div\":\"V2\",\"build\":\"3\",\"md5\":\"" + md5
                + "\",\"dataver\":\"autov1\",\"size\":" + apk.length + "}]}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = exchange.getRequestURI().getPath().startsWith("/ws/app/conf/app_update/") ? offer : apk;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ((Map<String, String>) ReflectionHelpers.getField(ConfigerHelper.getInstance(), "values")).put("aos_url", base);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        return asked;
    }

    @Test
    public void offeredUpdateIsDownloadedFromTheServersAddressAndInstalled() throws Exception {
        byte[] apk = "the new version's package".getBytes(StandardCharsets.UTF_8);
        List<String> asked = serveOffer(apk);
        ShadowStatFs.registerStats(FileUtil.getDownLoadApkSavePath(), 1000000, 900000, 900000);

        openAbout().getView().findViewById(R.id.auto_2check_id).performClick();
        idle();
        NodeFragment dialog = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(dialog), dialog instanceof NodeAlertDialogFragment);
        assertEquals("New maps and faster routes",
                ((TextView) dialog.getView().findViewById(R.id.node_alert_dialog_custom_desc)).getText().toString());
        StartTest.screenshot(dialog.getActivity(), "update-dialog.png");
        dialog.getView().findViewById(R.id.button2).performClick();
        Intent install = null;
        for (int i = 0; i < 20 && install == null; i++) {
            idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        // the check, then the package from the address in the offer (the map asks the server for other data too)
        assertEquals(asked.indexOf("/ws/app/conf/app_update/") + 1, asked.indexOf("/pkg/auto-4.1.2.apk"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /** The network drops while the check's answer is on its way: no dialog then, but the next check asks again. */
    @Test
    public void checkWorksAgainAfterTheNetworkDroppedBeforeTheAnswer() throws Exception {
        List<String> asked = serveOffer("the new version's package".getBytes(StandardCharsets.UTF_8));
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = net.getActiveNetworkInfo();
        View check = openAbout().getView().findViewById(R.id.auto_2check_id);
        check.performClick();
        shadowOf(net).setActiveNetworkInfo(null);
        for (int i = 0; i < 40 && !asked.contains("/ws/app/conf/app_update/"); i++) {
            Thread.sleep(50);
        }
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof AutoAboutFragment);

        shadowOf(net).setActiveNetworkInfo(wifi);
        check.performClick();
        idle();
        NodeFragment dialog = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(dialog), dialog instanceof NodeAlertDialogFragment);
    }
}
