package com.autonavi.amapauto.agroup.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.main.AgroupMainFragment;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.AGroupHomePresenter;
import unnamed.FragmentContainerManager;

/** Create team (job 59): creating a team on the team home page asks the team server, keeps the new team and opens the team page. */
@RunWith(RobolectricTestRunner.class)
public class AGroupHomeFragmentTest {

    @After
    public void leaveTeam() {
        AGroupManager.INSTANCE.setTeamInfo(null);
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void createdTeamIsKeptAndItsPageOpens() throws Exception {
        JSONObject team = new JSONObject().put("team",
                new JSONObject().put("teamId", "t-9").put("teamNumber", "123456").put("leader", "u-1"));
        final byte[] reply = new JSONObject().put("code", 1).put("data", team)
                .toString().getBytes(StandardCharsets.UTF_8);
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

            AGroupHomeFragment page = new AGroupHomeFragment();
            AGroupHomePresenter presenter = (AGroupHomePresenter) page.createPresenter(page);
            presenter.createTeam();
            for (int i = 0; i < 100 && !(FragmentContainerManager.getInstance().getTopFragment() instanceof AgroupMainFragment); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            serve.join(5000);

            assertTrue(request.toString(), request.toString().contains("/ws/tservice/team/create"));
            assertEquals("123456", AGroupManager.INSTANCE.teamInfo.getTeam().getTeamNumber());
            assertTrue(FragmentContainerManager.getInstance().getTopFragment() instanceof AgroupMainFragment);
        }
    }
}
