package com.autonavi.user.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.Screenshots;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.auto.AutoLoginFragment0;
import com.autonavi.auto.Links;
import com.autonavi.common.CC;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.aos.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aos.service.BLAosPassportObserver;
import com.autonavi.gbl.aos.service.BLAosPassportService;
import com.autonavi.map.set.SettingsJobTest;
import com.autonavi.map.unionaccount.quicklogin.AutoQuickLoginFragment;
import com.autonavi.sdk.http.app.ConfigerHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.AutoQuickLoginView;
import unnamed.UserInfoManager;

/** Login: a phone number and SMS code sent from the login page log the user in with the server's profile and open the map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AutoLoginViewTest {

    /** The account server's address is the setting aos_sns_url: no server by default (the page asks for a QR code at once). */
    private static void accountServer(String url) throws Exception {
        Field values = ConfigerHelper.class.getDeclaredField("values");
        values.setAccessible(true);
        ((Map<String, String>) values.get(ConfigerHelper.getInstance())).put("aos_sns_url", url);
    }

    @Test
    public void smsLoginStoresTheServersAccount() throws Exception {
        final byte[] reply = new JSONObject().put("code", 1).put("profile",
                new JSONObject().put("uid", "u-42").put("nickname", "Driver").put("mobile", "13800138000"))
                .toString().getBytes(StandardCharsets.UTF_8);
        final StringBuilder request = new StringBuilder();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            // The page also asks for a login QR code at once; only the SMS login (a POST) is answered with an account.
            Thread serve = new Thread(() -> {
                while (true) {
                    try (Socket s = server.accept()) {
                        byte[] buf = new byte[8192];
                        int n = s.getInputStream().read(buf);
                        String got = new String(buf, 0, Math.max(n, 0), StandardCharsets.UTF_8);
                        byte[] body = got.startsWith("POST ") ? reply : "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
                        if (got.startsWith("POST ")) {
                            request.append(got);
                        }
                        s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                                + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                        s.getOutputStream().write(body);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            serve.start();
            accountServer("http://localhost:" + server.getLocalPort() + "/");

            AutoLoginFragment0 activity = Robolectric.buildActivity(AutoLoginFragment0.class).setup().get();
            AutoLoginView view = (AutoLoginView) activity.findViewById(R.id.auto_login_view);
            view.mobileEdit.setText("13800138000");
            view.verifyCodeEdit.setText("123456");
            view.agreeCheck.setChecked(true);
            view.loginButton.performClick();
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(request.toString(), request.toString().startsWith("POST "));
            assertEquals("u-42", UserInfoManager.getInstance().getUid());
            assertEquals("Driver", UserInfoManager.getInstance().getPersonInfo().getNick());
            // The login page hands over to the map.
            assertEquals(MainMapActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void numberThatIsNoPhoneNumberIsRefused() throws Exception {
        accountServer("http://localhost:1/");
        AutoLoginFragment0 activity = Robolectric.buildActivity(AutoLoginFragment0.class).setup().get();
        AutoLoginView view = (AutoLoginView) activity.findViewById(R.id.auto_login_view);
        view.mobileEdit.setText("12345");
        view.verifyCodeEdit.setText("123456");
        view.agreeCheck.setChecked(true);
        System.out.println("screenshot: " + Screenshots.save(activity, "login"));
        view.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.invalid_phone_number)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Quick login with the car's account: the server takes it, so the profile is asked for and the spinner ends with that request. */
    @Test
    public void quickLoginTakenAsksForTheProfile() throws Exception {
        SettingsJobTest.map = Links.openMap();
        try {
            MvpFragment page = (MvpFragment) CC.startFragment(AutoQuickLoginFragment.class);
            shadowOf(Looper.getMainLooper()).idle();
            ((AutoQuickLoginView) page.presenter.view).userMajorButton.performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            Field observer = BLAosPassportService.class.getDeclaredField("mAosResponseObserver");
            observer.setAccessible(true);
            GCarLtdQuickLoginResponseParam taken = new GCarLtdQuickLoginResponseParam();
            taken.mNetErrorCode = 11; // the server answered
            taken.code = 1; // logged in
            ((BLAosPassportObserver) observer.get(BLAosPassportService.getInstance())).OnCarLtdQuickLoginResponse(taken);
            for (int i = 0; i < 40 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The account server's stand-in answers the profile request with an error, which ends the spinner.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            SettingsJobTest.closeMap();
        }
    }
}
