package com.autonavi.auto.offline.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.minimap.R;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AutoVoiceDbHelper;
import unnamed.ChannelIdProvider;
import unnamed.FragmentContainerManager;
import unnamed.VoiceDataHolder;

/**
 * Voice broadcaster and offline voice packs, on the voice page that the voice row of the settings
 * page opens (the car maker's adapter config offers the row): a downloaded voice is put in use; the server's list of
 * voices is fetched as the page opens, and a voice of it downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AutoVoiceManagerTest {

    private static final File CONFIG = new File(Environment.getExternalStorageDirectory(), "amapautoadapter/auto_adapter_config");

    @After
    public void closeMap() {
        SettingsJobTest.closeMap();
        // the next test's app reads its voices anew
        VoiceDataHolder.voiceList = new java.util.ArrayList<>();
        // later tests get an adapter without this test's car config
        if (CONFIG.delete()) {
            ReflectionHelpers.setStaticField(AmapAutoAdapter.class, "sInstance", null);
            AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        }
    }

    /** The car maker's adapter config offers the voice role row; the settings page's voice tab, its voice row. */
    private static View openVoicePage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CONFIG.getParentFile().mkdirs();
        Files.write(CONFIG.toPath(), "{\"isNeedVoiceRoleChange\": true}".getBytes(StandardCharsets.UTF_8));
        ReflectionHelpers.setStaticField(AmapAutoAdapter.class, "sInstance", null);
        AmapAutoAdapter.getInstance().startup(RuntimeEnvironment.getApplication(), ChannelIdProvider.getChannelId());
        SettingsMainFragment settings = SettingsJobTest.openSettings();
        SettingsJobTest.tab(settings, R.id.siv_box_bg_playvoice_select).findViewById(R.id.ctb_voice_role).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object page = FragmentContainerManager.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof AutoVoiceFragment);
        // the page shows its lists once the server answered (in real time: its clock would run out first)
        for (int i = 0; i < 300 && !((AutoVoiceFragment) page).initialized; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((AutoVoiceFragment) page).getView();
    }

    /** The action button of the voice's row (laid out as the screen shows it), or null. */
    private static TextView action(View page, String name) throws Exception {
        Screenshots.save(SettingsJobTest.map.get(), "voice_list");
        View row = findText(page, name);
        while (row != null && row.findViewById(R.id.tv_voice_item_action) == null) {
            row = (View) row.getParent();
        }
        return row == null ? null : (TextView) row.findViewById(R.id.tv_voice_item_action);
    }

    /** A downloaded voice, its file in the voice folder. */
    private static void downloaded(String subname, String name, int inUse) throws Exception {
        AutoVoice voice = new AutoVoice();
        voice.setSubname(subname);
        voice.setName(name);
        voice.setAutoname(name);
        voice.setVoicename(subname + ".irf");
        voice.setStatus(4);
        voice.setUsestatus(inUse);
        voice.setServicenumber(7);
        File file = new File(AutoVoiceManager.getVoicePath(subname + ".irf"));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        AutoVoiceDbHelper.getInstance().saveVoice(voice);
    }

    @Test
    public void downloadedVoiceIsPutInUse() throws Exception {
        downloaded("cantonese", "Cantonese", 0);
        downloaded("sichuanhua", "Sichuanese", 1);
        // without a network the page shows the voices it has
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        View page = openVoicePage();
        TextView use = action(page, "Cantonese");
        assertEquals(page.getContext().getString(R.string.auto_voice_item_use), use.getText().toString());
        use.performClick();
        for (int i = 0; i < 40 && !page.getContext().getString(R.string.auto_voice_item_in_use).equals(
                String.valueOf(action(page, "Cantonese").getText())); i++) {
            idle();
        }
        System.out.println("screenshot: " + Screenshots.save(SettingsJobTest.map.get(), "voice_list"));
        assertEquals(page.getContext().getString(R.string.auto_voice_item_in_use), action(page, "Cantonese").getText().toString());
        // the voice used before is no longer in use
        assertEquals(page.getContext().getString(R.string.auto_voice_item_use), action(page, "Sichuanese").getText().toString());
        assertEquals("Cantonese", AutoVoiceManager.getCurrentVoiceDisplayName());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The map server on this machine: answers the voice list and the voice pack by path (the pack once sent is let
     * through), the others empty.
     */
    private static void serve(final ServerSocket server, final byte[] list, final byte[] pack, final CountDownLatch sent) {
        Thread serve = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    byte[] request = new byte[8192];
                    String line = new String(request, 0, Math.max(0, s.getInputStream().read(request)), StandardCharsets.US_ASCII);
                    byte[] reply = line.contains("/voice/list/") ? list : line.contains("/test_voice.irf") ? pack : new byte[0];
                    if (reply == pack) {
                        sent.await(20, TimeUnit.SECONDS);
                    }
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + reply.length + "\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(reply);
                } catch (Exception ignored) {
                }
            }
        });
        serve.start();
    }

    /**
     * Opened with a network, the voice page asks the map server for its voices; the server's voice is listed, and its
     * download, paused and continued, is saved to the voice folder under its name, its MD5 matching.
     */
    @Test
    public void serverVoiceIsListedAndDownloaded() throws Exception {
        final byte[] pack = "voice pack bytes".getBytes(StandardCharsets.UTF_8);
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        String sum = String.format("%032x", new java.math.BigInteger(1, md5.digest(pack)));
        try (ServerSocket server = new ServerSocket(0, 4, InetAddress.getByName("localhost"))) {
            String base = "http://localhost:" + server.getLocalPort() + "/";
            JSONObject dialect = new JSONObject().put("subname", "test_voice").put("name", "Test Voice")
                    .put("url", base + "voices/test_voice.irf").put("version", "2.0").put("md5", sum);
            byte[] list = new JSONObject().put("code", 1)
                    .put("voice", new JSONObject().put("dialects", new JSONArray().put(dialect)))
                    .toString().getBytes(StandardCharsets.UTF_8);
            CountDownLatch sent = new CountDownLatch(1);
            serve(server, list, pack, sent);
            // The map server's address is the setting aos_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance())).put("aos_url", base);
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                            true, NetworkInfo.State.CONNECTED));

            View page = openVoicePage();
            page.findViewById(R.id.auto_voice_btn_rl).performClick();
            idle();
            TextView download = action(page, "Test Voice");
            assertNotNull(download);
            assertEquals(page.getContext().getString(R.string.auto_voice_item_download), download.getText().toString());
            download.performClick();
            idle();
            // while it loads, its button pauses it
            assertEquals(page.getContext().getString(R.string.auto_voice_item_pause), action(page, "Test Voice").getText().toString());
            action(page, "Test Voice").performClick();
            idle();
            assertEquals(Integer.valueOf(3), AutoVoiceManager.getInstance().findVoiceBySubname("test_voice").getAutoVoice().getStatus());
            assertEquals(page.getContext().getString(R.string.auto_voice_item_continue), action(page, "Test Voice").getText().toString());
            // continued, it loads once the server sends the pack
            action(page, "Test Voice").performClick();
            sent.countDown();
            File saved = new File(AutoVoiceManager.getVoicePath("test_voice.irf"));
            for (int i = 0; i < 200 && !(saved.exists()
                    && Integer.valueOf(4).equals(AutoVoiceManager.getInstance().findVoiceBySubname("test_voice").getAutoVoice().getStatus())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertTrue(saved.exists());
            assertEquals(pack.length, saved.length());
            assertEquals(Integer.valueOf(4), AutoVoiceManager.getInstance().findVoiceBySubname("test_voice").getAutoVoice().getStatus());
        }
    }
}
