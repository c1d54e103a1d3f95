package com.autonavi.map.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.R;
import com.autonavi.amapauto.controller.push.PushIntentService;
import com.autonavi.auto.Links;
import com.autonavi.framework.NodeFragment;
import com.autonavi.map.park.dialog.SmartParkingInLotDialogFragment;
import com.autonavi.map.park.dialog.SmartParkingInLotExceedTimeDialogFragment;
import com.autonavi.map.park.dialog.SmartParkingInLotPFPDialogFragment;
import com.autonavi.map.park.fragment.SmartParkingPayFailFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.NumberFormat;
import java.time.Duration;
import java.util.Locale;

import unnamed.DurationFormatter;
import unnamed.FragmentContainerManager;
import unnamed.ParkManager;

/**
 * Smart parking pushes: a push for a car in the lot opens the in-lot dialog with the order it carries (paying
 * it: the payment service, a stand-in, leaves it unpaid), over the allowed stay the exceed-time dialog, with
 * no-password payment the PFP dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkPushJobTest {

    private ActivityController<MainMapActivity> map;

    @After
    public void closeMap() {
        if (map != null) {
            map.pause().stop().destroy();
        }
        ParkManager.Holder.getInstance().notifyStateChanged(0L, null);
        FragmentContainerManager.getInstance().fragmentStack.clear();
        FragmentContainerManager.getInstance().activity = null;
    }

    /** The push service hands the server's park message to the app's push receiver, which passes it to the map. */
    private static NodeFragment push(int exceedTimeMin, int pfpState) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject order = new JSONObject().put("orderId", "P-17").put("unpaidFee", 12.5).put("parkDuration", 135)
                .put("freeParkDuration", 15).put("enterTime", "2024-05-01 08:00:00");
        JSONObject content = new JSONObject().put("lotName", "North Gate Lot").put("stayTime", 8100)
                .put("exceedTimeMin", exceedTimeMin).put("pfpState", pfpState).put("order", order);
        app.sendBroadcast(new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG").setPackage(app.getPackageName())
                .putExtra("topic", "amapauto/send2car")
                .putExtra("message", new JSONObject().put("bizType", "park").put("content", content.toString()).toString()));
        idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (PushIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(PushIntentService.class, started).create().handleIntent();
            }
        }
        idle();
        return FragmentContainerManager.getInstance().getTopFragment();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static String text(NodeFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void inLotPushesOpenTheirDialogsWithThePushedOrder() throws Exception {
        map = Links.openMap();
        String fee = NumberFormat.getCurrencyInstance(Locale.CHINA).format(12.5);

        NodeFragment inLot = push(0, 0);
        assertTrue(String.valueOf(inLot), inLot instanceof SmartParkingInLotDialogFragment);
        assertEquals(fee, text(inLot, R.id.smartparking_inlot_payment_amount));
        assertEquals(DurationFormatter.format(inLot.getContext(), 2, 15), text(inLot, R.id.smartparking_inlot_stay_time));
        inLot.getView().findViewById(R.id.pay_with_alipay_button).performClick();
        idle();
        NodeFragment failed = FragmentContainerManager.getInstance().getTopFragment();
        assertTrue(String.valueOf(failed), failed instanceof SmartParkingPayFailFragment);
        assertEquals("支付被拒绝，订单未支付", text(failed, R.id.text_pay_fail_reason));
        failed.getView().findViewById(R.id.text_close).performClick();
        inLot.finishFragment();
        idle();

        NodeFragment exceeded = push(75, 1);
        assertTrue(String.valueOf(exceeded), exceeded instanceof SmartParkingInLotExceedTimeDialogFragment);
        assertEquals(fee, text(exceeded, R.id.smartparking_inlot_exceed_payment_amount));
        assertEquals(DurationFormatter.format(exceeded.getContext(), 1, 15), text(exceeded, R.id.smartparking_inlot_exceed_stay_time));
        assertEquals(exceeded.getString(R.string.auto_smart_parking_in_lot_exceed_stay_time_message_pfp_on),
                text(exceeded, R.id.auto_smartparking_inlot_exceed_stay_time_message));
        exceeded.finishFragment();
        idle();

        NodeFragment pfp = push(0, 1);
        assertTrue(String.valueOf(pfp), pfp instanceof SmartParkingInLotPFPDialogFragment);
        assertTrue(text(pfp, R.id.smartparking_billing_info), text(pfp, R.id.smartparking_billing_info).contains(fee));
        assertEquals(View.VISIBLE, pfp.getView().findViewById(R.id.load_success_view).getVisibility());
    }
}
