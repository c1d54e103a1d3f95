package com.autonavi.map.park.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.user.personal.model.GParkOrderDetailResult;
import com.autonavi.map.park.fragment.SmartParkingPayFailFragment;
import com.autonavi.service.module.basemap.smartpark.IParkSceneManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.FragmentContainerManager;
import unnamed.ParkManager;
import unnamed.ServiceRegistry;

/**
 * Smart parking (job 56): a park push for an unpaid stay makes the park manager show the in-lot
 * dialog with the order's fee and stay; paying it goes to the payment service, which here refuses,
 * so the payment-failure page opens with the reason and a re-pay button.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SmartParkingInLotDialogFragmentTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The map activity the test built; destroyed after it, so its pages do not outlive the test. */
    private ActivityController<MainMapActivity> map;

    @After
    public void clearPageStack() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        FragmentContainerManager.getInstance().fragmentStack.clear();
    }

    @Test
    public void unpaidStayShowsFeeAndRefusedPaymentOpensFailurePage() throws Exception {
        // The map, opened as the launcher opens it, with a GPS fix for the car position.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        ((BaseMapService) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("automodule_service_basemap"))
                .startMapActivity(null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        map = Robolectric.buildActivity(MainMapActivity.class, next).setup();
        idle();

        GParkOrderDetailResult order = new GParkOrderDetailResult();
        order.setOrderId("order-1");
        order.setUnpaidFee(12.5);
        order.setParkDuration(135);
        order.setFreeParkDuration(0);
        order.setEnterTime("2026-12-17 08:00:00");
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("park_order_bundle", order);
        bundle.putBoolean("show_free_park_time", false);
        ParkManager.Holder.getInstance().show(bundle, IParkSceneManager.ParkScene.PARKING_PASSWORD_PAY_FEE);
        idle();

        SmartParkingInLotDialogFragment dialog = (SmartParkingInLotDialogFragment) FragmentContainerManager.getInstance().getTopFragment();
        View root = dialog.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.load_success_view).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.smartparking_inlot_payment_amount)).getText().toString().contains("12.50"));
        assertEquals("2 h 15 min", ((TextView) root.findViewById(R.id.smartparking_inlot_stay_time)).getText().toString());
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(map.get(), "parking_fee"));

        root.findViewById(R.id.pay_with_alipay_button).performClick();
        idle();
        SmartParkingPayFailFragment failPage = (SmartParkingPayFailFragment) FragmentContainerManager.getInstance().getTopFragment();
        assertEquals("payment refused, order unpaid",
                ((TextView) failPage.getView().findViewById(R.id.text_pay_fail_reason)).getText().toString());
        assertEquals(View.VISIBLE, failPage.getView().findViewById(R.id.button_re_pay).getVisibility());
        System.out.println("screenshot: " + com.autonavi.Screenshots.save(map.get(), "parking_pay_fail"));
    }
}
