package unnamed;

import com.autonavi.common.model.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The callbacks waiting for the user engine's answers to park and payment requests, by request
 * kind (22: cancel no-password payment). A callback is put here before its request is sent; the
 * answer goes to it once and it is then dropped.
 */
public final class PayCallbackRegistry {
    /** Request kinds: the user's park order, paying an order, cancelling no-password payment. */
    public static final int KIND_ORDER_DETAIL = 20;
    public static final int KIND_ORDER_PAY = 21;
    public static final int KIND_CANCEL_SIGN_PAY = 22;

    private static final PayCallbackRegistry INSTANCE = new PayCallbackRegistry();

    public final Map<Integer, Callback> callbacks = new ConcurrentHashMap<Integer, Callback>();

    private PayCallbackRegistry() {
    }

    public static PayCallbackRegistry getInstance() {
        return INSTANCE;
    }

    /** The engine answered a request of this kind. */
    @SuppressWarnings("unchecked")
    public void onResult(int kind, Object result) {
        Callback callback = callbacks.remove(kind);
        if (callback != null) {
            callback.callback(result);
        }
    }
}
