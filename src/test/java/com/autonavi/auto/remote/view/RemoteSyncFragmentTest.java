package com.autonavi.auto.remote.view;

import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.findText;
import static com.autonavi.auto.offline.fragment.AutoOfflineDataFragmentTest.offlinePageFromMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.Links;
import com.autonavi.auto.StartTest;
import com.autonavi.minimap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppEnv;
import unnamed.AutoOfflineCityInfo;
import unnamed.FragmentContainerManager;

/**
 * Data from the phone: the "零流量更新" phone choice of the main map menu's offline page opens the phone sync
 * page, which (on Wi-Fi, with the offline data read) waits for the phone; the phone app connects (port 18888), answers
 * the version and lists its city data; a city's download takes the bytes the phone pushes into the offline data folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteSyncFragmentTest {

    private ActivityController<MainMapActivity> map;

    @After
    public void closeTheMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    @Test
    public void zeroTrafficPhoneChoiceTakesTheCityDataThePhoneSends() throws Exception {
        // the storage of this run (the path read last belongs to an earlier one)
        AutoOfflineCityInfo.clear();
        File data = new File(AutoOfflineCityInfo.getDataPath());
        data.mkdirs();
        Files.write(new File(data, "citylist.txt").toPath(),
                "0,全国概要图,quanguogaiyaotu\n110000,北京市,beijing\n32,江苏省,jiangsu\n320100,南京市,nanjing\n320500,苏州市,suzhou\n".getBytes(StandardCharsets.UTF_8));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        map = Links.openMap();
        idle();
        View offlinePage = offlinePageFromMenu();
        StartTest.screenshot(map.get(), "offline-page.png");
        findText(offlinePage, "零流量更新").performClick();
        idle();
        FragmentContainerManager.getInstance().getTopFragment().getView().findViewById(R.id.ll_auto_remote_dialog_right_btn).performClick();
        idle();

        assertTrue(String.valueOf(FragmentContainerManager.getInstance().getTopFragment()),
                FragmentContainerManager.getInstance().getTopFragment() instanceof RemoteSyncFragment);
        View page = FragmentContainerManager.getInstance().getTopFragment().getView();
        assertTrue(page.findViewById(R.id.ll_auto_remote_connect).isShown());

        byte[] city = "city data of Beijing".getBytes(StandardCharsets.UTF_8);
        // the data storage has room (the space check reads the app's data folder)
        ShadowStatFs.registerStats(AppEnv.getDataPath(), 1000000, 900000, 900000);
        try (Socket phone = connect()) {
            DataInputStream in = new DataInputStream(phone.getInputStream());
            OutputStream out = phone.getOutputStream();
            assertEquals(20, frame(in).getShort());
            send(out, frame(21).putInt(1).putInt(1));
            assertEquals(16, frame(in).getShort());
            byte[] list = ("[{\"adcode\":110000,\"name\":\"北京市\",\"size\":" + city.length
                    + ",\"version\":1,\"path\":\"/data/vmap/beijing.dat\"}]").getBytes(StandardCharsets.UTF_8);
            send(out, frame(17).putInt(list.length).put(list));
            idle();
            findText(page, "下载").performClick();
            ByteBuffer request = frame(in);
            assertEquals(18, request.getShort());
            assertEquals(110000, request.getInt());
            send(out, frame(19).putInt(110000).put(city));
            send(out, frame(22).putInt(110000));
            idle();
        }
        File landed = new File(AutoOfflineCityInfo.getRootPath() + "/data/vmap/beijing.dat");
        assertArrayEquals(city, Files.readAllBytes(landed.toPath()));
        assertTrue(findText(page, "已完成") != null);
    }

    /** The phone app connects to the head unit's sync port. */
    private static Socket connect() throws Exception {
        for (int i = 0; ; i++) {
            try {
                Socket socket = new Socket(InetAddress.getLoopbackAddress(), 18888);
                socket.setSoTimeout(10000);
                return socket;
            } catch (IOException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static ByteBuffer frame(int type) {
        return ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN).putShort((short) type);
    }

    /** A frame to the head unit: its length, then its bytes (little-endian). */
    private static void send(OutputStream out, ByteBuffer frame) throws IOException {
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(frame.position()).array());
        out.write(frame.array(), 0, frame.position());
        out.flush();
    }

    /** The next frame from the head unit; it waits for it, running the page's messages. */
    private static ByteBuffer frame(DataInputStream in) throws Exception {
        for (int i = 0; i < 50 && in.available() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        byte[] length = new byte[4];
        in.readFully(length);
        byte[] body = new byte[ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).getInt()];
        in.readFully(body);
        return ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
    }
}
