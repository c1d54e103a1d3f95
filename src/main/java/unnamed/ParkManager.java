package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.service.PushBroadcastReceiver;
import com.autonavi.gbl.user.personal.UserEngineManager;
import com.autonavi.gbl.user.personal.model.GParkOrderDetailResult;
import com.autonavi.gbl.user.personal.model.GRequestBase;
import com.autonavi.map.park.dialog.SmartParkingEntranceDialogFragment;
import com.autonavi.map.park.dialog.SmartParkingInLotDialogFragment;
import com.autonavi.map.park.dialog.SmartParkingInLotExceedTimeDialogFragment;
import com.autonavi.map.park.dialog.SmartParkingInLotPFPDialogFragment;
import com.autonavi.map.park.fragment.SmartParkingPayFailFragment;
import com.autonavi.service.module.basemap.smartpark.IParkSceneManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The smart-parking scene manager. It keeps the current park scene (status, a ParkScene value),
 * the no-password payment state (pfpState, 1 = on) and the minutes over the allowed stay; it opens
 * the page or dialog of a scene (a dialog of that scene already on top gets the new bundle), asks
 * the user engine for the order again, pays an order (scene PAY_QRCODE) and tells its listeners
 * of park events.
 */
public class ParkManager implements IParkSceneManager {
    private static final String TAG = "ParkManager";
    /** Bundle keys of the park pages. */
    private static final String KEY_ORDER = "park_order_bundle";
    private static final String KEY_PUSH = "park_push_bundle";

    public static final class Holder {
        private static final ParkManager INSTANCE = new ParkManager();

        private Holder() {
        }

        public static ParkManager getInstance() {
            return INSTANCE;
        }
    }

    public int status = ParkScene.DEFAULT;
    public int pfpState;
    public int exceedTimeMin;
    private long stayTime;
    private final List<OnParkSceneListener> sceneListeners = new CopyOnWriteArrayList<OnParkSceneListener>();
    private final List<OnStayTimeListener> timeListeners = new CopyOnWriteArrayList<OnStayTimeListener>();

    /**
     * Takes the park pushes the push service hands on (push_rec_action; the map activity registers
     * it): {"bizType": "park", "content": "{\"lotName\", \"providerName\", \"stayTime\"}"}. A lot
     * name opens the entrance dialog; none ends the park scene. A car in the lot has its order in
     * the content ("order": {orderId, unpaidFee, parkDuration, freeParkDuration, enterTime}, with
     * "exceedTimeMin" and "pfpState"): see {@link #showInLot}.
     */
    public final PushBroadcastReceiver pushReceiver = new PushBroadcastReceiver() {
        @Override
        protected void onMessageReceived(String topic, String message) {
            try {
                JSONObject push = new JSONObject(message);
                if (!"park".equals(push.optString("bizType"))) {
                    return;
                }
                JSONObject content = new JSONObject(push.optString("content"));
                JSONObject order = content.optJSONObject("order");
                if (order != null) {
                    showInLot(content, order);
                    return;
                }
                String lotName = content.optString("lotName");
                notifyStateChanged(content.optLong("stayTime"), TextUtils.isEmpty(lotName)
                        ? null : new ParkPushBundle(lotName, content.optString("providerName")));
            } catch (JSONException e) {
                Logger.log(TAG, "bad park push {?}", new Object[]{e.getMessage()});
            }
        }
    };

    /**
     * A car in the lot: its order opens the in-lot dialog; over the allowed stay (exceedTimeMin
     * above 0) the exceed-time one, with no-password payment on (pfpState 1) the PFP one.
     */
    private void showInLot(JSONObject content, JSONObject order) {
        pfpState = content.optInt("pfpState");
        exceedTimeMin = content.optInt("exceedTimeMin");
        GParkOrderDetailResult detail = new GParkOrderDetailResult();
        detail.getReqBase().setCode(1);
        detail.setOrderId(order.optString("orderId"));
        detail.setUnpaidFee(order.optDouble("unpaidFee"));
        detail.setParkDuration(order.optInt("parkDuration"));
        detail.setFreeParkDuration(order.optInt("freeParkDuration"));
        detail.setEnterTime(order.optString("enterTime"));
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(KEY_ORDER, detail);
        int scene = ParkScene.PARK_STATION_UNPAID;
        if (exceedTimeMin > 0) {
            scene = ParkScene.PARKING_PAY_STAY_TIME_EXCEEDED;
            bundle.putBoolean("no_password_pay_on", isPfpStateEnabled(pfpState));
        } else if (isPfpStateEnabled(pfpState)) {
            scene = ParkScene.PARKING_NOPASSWORD_PAY;
        }
        openPage(bundle, scene, true, false);
        setStayTime(content.optLong("stayTime"));
    }

    /** No-password payment is on in state 1. */
    public static boolean isPfpStateEnabled(int pfpState) {
        return pfpState == 1;
    }

    /** The in-lot payment scenes (PARKING_NOPASSWORD_PAY down to PAY_QRCODE) ask for payment. */
    public boolean isPaymentEnabled(int status) {
        return status <= ParkScene.PARKING_NOPASSWORD_PAY && status >= ParkScene.PAY_QRCODE;
    }

    /** Asks for the user's park order again; the answer goes to the page of the current scene. */
    public void submit(String userId, int requestType) {
        Logger.log(TAG, "submit userId = {?}, requestType = {?}", new Object[]{userId, requestType});
        requestOrder(userId, requestType);
    }

    /** Asks for the park order of the car again, for the no-password payment dialog. */
    public void reloadPfpOrder(String carNumber, int requestType) {
        Logger.log(TAG, "reloadPfpOrder carNumber = {?}, requestType = {?}", new Object[]{carNumber, requestType});
        requestOrder(carNumber, requestType);
    }

    private void requestOrder(String key, int requestType) {
        PayCallbackRegistry.getInstance().callbacks.put(PayCallbackRegistry.KIND_ORDER_DETAIL, new Callback<GParkOrderDetailResult>() {
            @Override
            public void callback(GParkOrderDetailResult result) {
                // Only a successful answer carries an order; otherwise the page shows its failure view.
                GParkOrderDetailResult order = result != null && result.getReqBase().getCode() == 1 ? result : null;
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putObject(KEY_ORDER, order);
                openPage(bundle, status, false, false);
            }

            @Override
            public void error(Throwable throwable, boolean callbackOnUi) {
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putObject(KEY_ORDER, null);
                openPage(bundle, status, false, false);
            }
        });
        UserEngineManager.getInstance().requestParkOrderDetail(key, requestType);
    }

    /**
     * Opens the page of the scene with the bundle; with setState the scene becomes the current one.
     * PAY_QRCODE pays the bundle's order. Pages are shown without animation here.
     */
    public void openPage(final NodeFragmentBundle bundle, int scene, boolean setState, boolean animation) {
        Logger.log(TAG, "openPage scene = {?}, setState = {?}, animation = {?}", new Object[]{scene, setState, animation});
        if (setState) {
            status = scene;
        }
        if (scene == ParkScene.PAY_QRCODE) {
            pay(bundle);
            return;
        }
        final Class<? extends NodeFragment> page = pageOf(scene);
        if (page == null) {
            Logger.log(TAG, "no page for scene {?}", new Object[]{scene});
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentContainerManager manager = FragmentContainerManager.getInstance();
                NodeFragment top = manager.getTopFragment();
                if (top != null && top.getClass() == page) {
                    top.onReceiveBundle(bundle);
                } else {
                    manager.open(page, bundle, -1);
                }
            }
        });
    }

    /** The same for the no-password payment pages. */
    public void openPfpPage(NodeFragmentBundle bundle, int scene, boolean setState, boolean animation) {
        openPage(bundle, scene, setState, animation);
    }

    private static Class<? extends NodeFragment> pageOf(int scene) {
        switch (scene) {
            case ParkScene.PARK_ENTER:
                return SmartParkingEntranceDialogFragment.class;
            case ParkScene.PARK_STATION_UNPAID:
            case ParkScene.PARKING_PASSWORD_PAY_FEE:
                return SmartParkingInLotDialogFragment.class;
            case ParkScene.PARKING_NOPASSWORD_PAY:
                return SmartParkingInLotPFPDialogFragment.class;
            case ParkScene.PARKING_PAY_STAY_TIME_EXCEEDED:
                return SmartParkingInLotExceedTimeDialogFragment.class;
            case ParkScene.NETWORK_FAILURE:
            case ParkScene.PARK_STATION_PAY_FAILED:
            case ParkScene.PARKING_PAY_FAILED:
                return SmartParkingPayFailFragment.class;
            default:
                return null;
        }
    }

    /** Pays the bundle's order; a paid order closes the park dialogs, an unpaid one opens the failure page. */
    private void pay(final NodeFragmentBundle bundle) {
        final GParkOrderDetailResult order = bundle == null ? null : (GParkOrderDetailResult) bundle.getObject(KEY_ORDER);
        if (order == null) {
            Logger.log(TAG, "[pay] no order to pay", new Object[0]);
            return;
        }
        PayCallbackRegistry.getInstance().callbacks.put(PayCallbackRegistry.KIND_ORDER_PAY, new Callback<GRequestBase>() {
            @Override
            public void callback(GRequestBase result) {
                if (result != null && result.getCode() == 1) {
                    status = ParkScene.PARKING_PAY_SUCCESS;
                    dismiss();
                    dispatchResult(ParkScene.PARKING_PAY_SUCCESS, order, bundle);
                } else {
                    payFailed(order, result == null ? null : result.getMessage());
                }
            }

            @Override
            public void error(Throwable throwable, boolean callbackOnUi) {
                payFailed(order, null);
            }
        });
        UserEngineManager.getInstance().requestParkOrderPay(order.getOrderId());
    }

    private void payFailed(GParkOrderDetailResult order, String message) {
        NodeFragmentBundle failBundle = new NodeFragmentBundle();
        failBundle.putObject(KEY_ORDER, order);
        failBundle.putString("error_message", TextUtils.isEmpty(message)
                ? AppContextHolder2.application.getString(R.string.smartparking_pay_not_completed) : message);
        failBundle.putBoolean("show_pay_button", true);
        openPage(failBundle, ParkScene.PARKING_PAY_FAILED, true, false);
        dispatchResult(ParkScene.PARKING_PAY_FAILED, order, failBundle);
    }

    /**
     * A no-password payment event of the scene (e.g. PARKING_NOPASSWORDPAY_CANCEL_SUC) for the
     * order: it becomes the current scene and the listeners are told.
     */
    public void dispatchPfpEvent(int scene, int requestType, GParkOrderDetailResult order) {
        status = scene;
        if (scene == ParkScene.PARKING_NOPASSWORDPAY_CANCEL_SUC) {
            pfpState = 0;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(KEY_ORDER, order);
        bundle.putInt("request_type", requestType);
        dispatchResult(scene, order, bundle);
    }

    private void dispatchResult(int scene, GParkOrderDetailResult order, NodeFragmentBundle bundle) {
        for (OnParkSceneListener listener : sceneListeners) {
            listener.onParkResult(scene, order, bundle);
        }
    }

    /**
     * A park push: the car's stay time and the lot it entered. A push with a lot opens the
     * entrance dialog; none (the car left, or the user was signed out) ends the park scene.
     */
    public void notifyStateChanged(long stayTime, ParkPushBundle pushBundle) {
        setStayTime(stayTime);
        if (pushBundle == null) {
            status = ParkScene.DEFAULT;
            exceedTimeMin = 0;
        } else {
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putObject(KEY_PUSH, pushBundle);
            openPage(bundle, ParkScene.PARK_ENTER, true, false);
        }
        for (OnParkSceneListener listener : sceneListeners) {
            listener.onSceneChanged(pushBundle);
        }
    }

    @Override
    public void show(NodeFragmentBundle bundle, int id) {
        openPage(bundle, id, true, false);
    }

    @Override
    public void showWithAnimation(NodeFragmentBundle bundle, int slideInFromRightAnimationInt, boolean animation) {
        openPage(bundle, slideInFromRightAnimationInt, true, animation);
    }

    /** Closes the park pages on top of the page stack. */
    @Override
    public void dismiss() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NodeFragment top = FragmentContainerManager.getInstance().getTopFragment();
                while (top instanceof DialogContract.InfoDialog || top instanceof SmartParkingInLotPFPDialogFragment
                        || top instanceof SmartParkingPayFailFragment) {
                    top.finishFragment();
                    NodeFragment next = FragmentContainerManager.getInstance().getTopFragment();
                    if (next == top) {
                        break;
                    }
                    top = next;
                }
            }
        });
    }

    @Override
    public int getState() {
        return status;
    }

    @Override
    public void setState(int state) {
        status = state;
    }

    @Override
    public void addSceneListener(OnParkSceneListener listener) {
        if (listener != null && !sceneListeners.contains(listener)) {
            sceneListeners.add(listener);
        }
    }

    @Override
    public void addTimeListener(OnStayTimeListener listener) {
        if (listener != null && !timeListeners.contains(listener)) {
            timeListeners.add(listener);
        }
    }

    /** The car's stay time; in the overstay scene the time listeners are told of it. */
    @Override
    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
        if (status == ParkScene.PARKING_PAY_STAY_TIME_EXCEEDED) {
            for (OnStayTimeListener listener : timeListeners) {
                listener.onStayTimeExceeded(stayTime);
            }
        }
    }

    @Override
    public void removeTimeListener(OnStayTimeListener observer) {
        timeListeners.remove(observer);
    }
}
