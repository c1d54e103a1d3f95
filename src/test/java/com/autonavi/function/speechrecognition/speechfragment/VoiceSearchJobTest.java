package com.autonavi.function.speechrecognition.speechfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ListView;

import com.autonavi.auto.Links;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.search.server.KeywordSearchJobTest;
import com.autonavi.gbl.route.RouteEngine;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.FragmentContainerManager;

/**
 * Voice search: the car assistant's link opens the voice page; the driver taps the mic and says a place, the
 * voice search server's places for it are listed, and the one tapped is routed to from the car.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceSearchJobTest {

    private ActivityController<MainMapActivity> map;
    private Map<String, String> settings;
    private String serverSetting;
    private final List<String> asked = new ArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void engineReady() throws Exception {
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
        Field values = ConfigerHelper.class.getDeclaredField("values");
        values.setAccessible(true);
        settings = (Map<String, String>) values.get(ConfigerHelper.getInstance());
        serverSetting = settings.get("search_aos_url");
    }

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        settings.put("search_aos_url", serverSetting);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    /** The voice search server (setting search_aos_url) on this machine answers the requests in turn. */
    private Thread serve(ServerSocket server, String... replies) {
        settings.put("search_aos_url", "http://localhost:" + server.getLocalPort());
        Thread thread = new Thread(() -> {
            for (String reply : replies) {
                try (Socket s = server.accept()) {
                    byte[] request = new byte[8192];
                    asked.add(Uri.decode(new String(request, 0, s.getInputStream().read(request), StandardCharsets.UTF_8)));
                    byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                            + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(body);
                } catch (Exception ignored) {
                }
            }
        });
        thread.start();
        return thread;
    }

    private static View top() {
        return FragmentContainerManager.getInstance().getCurrentFragment().getView();
    }

    private void waitForAnswers(int count) throws Exception {
        for (int i = 0; i < 100 && asked.size() < count; i++) {
            Thread.sleep(50);
        }
        KeywordSearchJobTest.idle();
    }

    @Test
    public void spokenPlaceIsListedAndTheTappedOneRoutedTo() throws Exception {
        String traffic = new JSONObject().put("code", 1).put("voice_result", new JSONObject().put("task_type", "traffic")
                .put("task_result", "SUCCESS").put("voice_text", "东单北大街畅通")).toString();
        String places = new JSONObject().put("code", 1).put("total", 2).put("poi_list", new JSONArray()
                .put(new JSONObject().put("name", "中石化加油站(东单)").put("address", "东单北大街1号")
                        .put("longitude", 116.4180).put("latitude", 39.9140))
                .put(new JSONObject().put("name", "中石油加油站(西单)").put("address", "西单北大街8号")
                        .put("longitude", 116.3740).put("latitude", 39.9100))).toString();
        // the system's speech recognizer is installed
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("localhost"))) {
            Thread answering = serve(server, traffic, places);
            map = KeywordSearchJobTest.openMap();

            // the assistant asks for the traffic on the way to a place: the voice page opens with the question
            Links.sendToRunningMap(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://voiceOper?operType=7&sourceApplication=voice"
                    + "&parameters=" + Uri.encode(new JSONObject().put("poi", "东单").toString()))), map);
            waitForAnswers(1);
            assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof VoiceHomeFragment);

            // the driver taps the mic and says a place
            top().findViewById(R.id.speech_mic_view).performClick();
            Bundle heard = new Bundle();
            heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("加油站")));
            ((ShadowSpeechRecognizer) Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())).triggerOnResults(heard);
            waitForAnswers(2);
            answering.join(5000);
            assertTrue(asked.get(1), asked.get(1).contains("keywords=加油站"));

            assertTrue(FragmentContainerManager.getInstance().getCurrentFragment() instanceof DesSelectFragment);
            ListView list = (ListView) top().findViewById(R.id.list);
            assertEquals(2, list.getAdapter().getCount());
            saveScreen(new File("target", "voice-result.png"));

            list.performItemClick(null, 0, 0);
            KeywordSearchJobTest.idle();
            // the route page shows the straight leg from the car to the place
            Object page = FragmentContainerManager.getInstance().getCurrentFragment();
            assertTrue(String.valueOf(page), page instanceof RouteResultFragment);
            NavigationPath path = ((ICarRouteResult) ((RouteResultFragment) page).getNodeFragmentArguments()
                    .get("key_result")).getFocusNavigationPath();
            assertEquals(RouteEngine.distance(116.3975, 39.9087, 116.4180, 39.9140), path.mPathlength, 1);
        }
    }

    private void saveScreen(File file) throws Exception {
        View root = map.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
