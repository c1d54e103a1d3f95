package com.autonavi.amapauto.agroup.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import unnamed.AGroupMember;
import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.FragmentContainerManager;
import unnamed.ServiceRegistry;

/** Team on the road (job 60): a member kicked from the team's member page is removed once the team server confirms. */
@RunWith(RobolectricTestRunner.class)
public class AgroupMainDeleteFragmentTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The map activity the test built; destroyed after it, so its pages do not outlive the test. */
    private ActivityController<MainMapActivity> map;

    @After
    public void leaveTeam() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        AGroupManager.INSTANCE.setTeamInfo(null);
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void kickedMemberLeavesTheMemberPage() throws Exception {
        final byte[] reply = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
        final StringBuilder request = new StringBuilder();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread serve = new Thread(() -> {
                try (Socket s = server.accept()) {
                    byte[] buf = new byte[8192];
                    int n = s.getInputStream().read(buf);
                    request.append(new String(buf, 0, Math.max(n, 0), StandardCharsets.UTF_8));
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                            + reply.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().write(reply);
                } catch (Exception ignored) {
                }
            });
            serve.start();
            // The team server's address is the setting auto_agroup_url.
            Field values = ConfigerHelper.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<String, String>) values.get(ConfigerHelper.getInstance()))
                    .put("auto_agroup_url", "http://localhost:" + server.getLocalPort() + "/");

            // The map, opened as the launcher opens it, with a GPS fix for the car position.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9087);
            fix.setLongitude(116.3975);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
            ((BaseMapService) ((ServiceRegistry) AppContextHolder2.serviceRegistry)
                    .getService("automodule_service_basemap")).startMapActivity(null);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            map = Robolectric.buildActivity(MainMapActivity.class, next).setup();
            idle();

            AGroupTeamInfo team = AGroupTeamInfo.parseAGroupTeamInfo("{\"team\":{\"teamId\":\"t-9\"},"
                    + "\"members\":[{\"uid\":\"u-1\",\"nickName\":\"Ann\"},{\"uid\":\"u-2\",\"nickName\":\"Bob\"}]}");
            AGroupManager.INSTANCE.setTeamInfo(team);
            AgroupMainDeleteFragment page = (AgroupMainDeleteFragment) AutoNodeFragment.openFragment(
                    AgroupMainDeleteFragment.class, new NodeFragmentBundle());
            idle();
            TextView count = (TextView) page.getView().findViewById(R.id.stv_text_bar);
            assertEquals("Members (2)", count.getText().toString());

            // The user confirmed the kick of Bob.
            AGroupMember bob = team.getAgroupMember().get(1);
            new ConfirmDeleteListener(new DeleteClickListener(page), bob, 1).onClick2(null);
            for (int i = 0; i < 100 && team.getAgroupMember().size() > 1; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            serve.join(5000);

            assertTrue(request.toString(), request.toString().contains("/ws/tservice/team/kick"));
            assertEquals(1, team.getAgroupMember().size());
            assertEquals("u-1", team.getAgroupMember().get(0).userId);
            assertEquals("Members (1)", count.getText().toString());
        }
    }
}
