// Stand-in for the user engine's park and payment services: no park or payment service is reached here, so an order request finds no order and every payment request (paying an order, cancelling no-password payment) is refused; the answers reach the waiting callbacks of PayCallbackRegistry on the main thread.
package com.autonavi.gbl.user.personal;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.gbl.user.personal.model.GParkOrderDetailResult;
import com.autonavi.gbl.user.personal.model.GRequestBase;

import unnamed.PayCallbackRegistry;

public class UserEngineManager {
    /** Answer code of a refused request (1 is success). */
    private static final int CODE_REFUSED = 0;
    private static final UserEngineManager INSTANCE = new UserEngineManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UserEngineManager getInstance() {
        return INSTANCE;
    }

    /** The park order of the user or car (key) for the request type; none is found here. */
    public void requestParkOrderDetail(String key, int requestType) {
        GParkOrderDetailResult result = new GParkOrderDetailResult();
        result.getReqBase().setCode(CODE_REFUSED);
        result.getReqBase().setMessage("暂无停车订单");
        answer(PayCallbackRegistry.KIND_ORDER_DETAIL, result);
    }

    /** Pays the order; refused here, so the order stays unpaid. */
    public void requestParkOrderPay(String orderId) {
        answer(PayCallbackRegistry.KIND_ORDER_PAY, refused("支付被拒绝，订单未支付"));
    }

    /** Cancels no-password payment for the order; refused here. */
    public void requestCancelSignPay(String orderId) {
        answer(PayCallbackRegistry.KIND_CANCEL_SIGN_PAY, refused("取消被拒绝"));
    }

    private static GRequestBase refused(String message) {
        GRequestBase base = new GRequestBase();
        base.setCode(CODE_REFUSED);
        base.setMessage(message);
        return base;
    }

    private void answer(final int kind, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PayCallbackRegistry.getInstance().onResult(kind, result);
            }
        });
    }
}
