package com.autonavi.auto.offline.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.Screenshots;
import com.autonavi.auto.tts.OfflineVoiceListFragment;
import com.autonavi.map.set.AutoSettingFragment;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.minimap.R;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.AutoVoiceDbHelper;
import unnamed.FragmentContainerManager;

/** Offline voice packs (job 49): the server's list of voices is fetched and merged into the voice database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AutoVoiceManagerTest {

    @After
    public void closeMap() {
        SettingsJobTest.closeMap();
    }

    /**
     * Voice broadcaster (job 42): the settings page's voice row opens the list of downloaded voices; the server voice
     * picked there becomes the voice in use, is marked so on the list and named on the settings page.
     */
    @Test
    public void voicePickedOnTheListIsMarkedInUse() throws Exception {
        AutoVoice voice = new AutoVoice();
        voice.setSubname("cantonese");
        voice.setName("Cantonese");
        voice.setAutoname("");
        voice.setVoicename("cantonese.irf");
        voice.setStatus(4);
        voice.setUsestatus(0);
        voice.setServicenumber(7);
        java.io.File file = new java.io.File(AutoVoiceManager.getVoicePath("cantonese.irf"));
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), new byte[]{1});
        AutoVoiceDbHelper.getInstance().saveVoice(voice);

        AutoSettingFragment settings = SettingsJobTest.openSettings();
        settings.getView().findViewById(R.id.auto_setting_tts_item).performClick();
        idle();
        assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof OfflineVoiceListFragment);
        View list = FragmentContainerManager.getInstance().getCurrentFragment().getView();
        assertTrue(findText(list, "Cantonese").performClick());
        for (int i = 0; i < 40 && findText(list, "Cantonese (in use)") == null; i++) {
            idle();
        }
        System.out.println("screenshot: " + Screenshots.save(SettingsJobTest.map.get(), "voice_list"));
        assertNotNull(findText(list, "Cantonese (in use)"));
        assertEquals("Cantonese", AutoVoiceManager.getCurrentVoiceDisplayName());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    @Test
    public void serverVoiceListIsMergedIntoTheDatabase() throws Exception {
        JSONObject dialect = new JSONObject().put("subname", "cantonese").put("name", "Cantonese")
                .put("url", "http://localhost/voices/cantonese.irf").put("version", "2.0").put("md5", "0");
        final byte[] reply = new JSONObject().put("code", 1)
                .put("voice", new JSONObject().put("dialects", new JSONArray().put(dialect)))
                .toString().getBytes(StandardCharsets.UTF_8);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread serve = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getInputStream().read(new byte[8192]);
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                            + reply.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(reply);
                } catch (Exception ignored) {
                }
            });
            serve.start();
            // The map server's address is the setting aos_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("aos_url", "http://localhost:" + server.getLocalPort() + "/");

            final LinkedBlockingQueue<Boolean> results = new LinkedBlockingQueue<>();
            AutoVoiceManager.getInstance().requestVoiceList(results::add);
            Boolean ok = null;
            for (int i = 0; i < 200 && ok == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                ok = results.poll(50, TimeUnit.MILLISECONDS);
            }
            serve.join(5000);

            assertEquals(Boolean.TRUE, ok);
            boolean found = false;
            for (AutoVoice voice : AutoVoiceDbHelper.getInstance().getAllVoices()) {
                if ("cantonese".equals(voice.getSubname())) {
                    found = true;
                    assertEquals("cantonese.irf", voice.getVoicename());
                }
            }
            assertTrue(found);
        }
    }

    /** A voice pack download is saved to the voice folder and, its MD5 matching, takes the final name. */
    @Test
    public void downloadedVoiceIsSavedUnderItsName() throws Exception {
        final byte[] pack = "voice pack bytes".getBytes(StandardCharsets.UTF_8);
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        String sum = String.format("%032x", new java.math.BigInteger(1, md5.digest(pack)));
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread serve = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getInputStream().read(new byte[8192]);
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + pack.length + "\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(pack);
                } catch (Exception ignored) {
                }
            });
            serve.start();
            AutoVoice voice = new AutoVoice();
            voice.setSubname("test_voice");
            voice.setVoicename("test_voice.irf");
            voice.setUrl("http://localhost:" + server.getLocalPort() + "/test_voice.irf");
            voice.setMd5(sum);
            voice.setVersion("1.0");
            voice.setNewvoice(0);
            voice.setLoadsize(0L);
            voice.setTotalsize(0L);
            AutoVoiceManager.getInstance().downloadVoice(voice);
            java.io.File saved = new java.io.File(AutoVoiceManager.getVoicePath("test_voice.irf"));
            for (int i = 0; i < 200 && !saved.exists(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            serve.join(5000);
            assertTrue(saved.exists());
            assertEquals(pack.length, saved.length());
            assertEquals(Integer.valueOf(4), voice.getStatus());
        }
    }
}
