package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the parking order detail page: keeps the id of the order from the page's bundle
 * (as SmartParkOrderDetailFragment.open puts it).
 */
public class OrderDetailPresenter extends MvpPresenter<OrderDetailModel> {
    public static final String KEY_ORDER_ID = "PARK_ORDER_ID";

    private String orderId;

    public OrderDetailPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        readBundle(fragment != null ? fragment.nodeArguments : null);
    }

    @Override
    public void onNewIntent(NodeFragmentBundle bundle) {
        readBundle(bundle);
        if (view != null) {
            view.refresh();
        }
    }

    private void readBundle(NodeFragmentBundle bundle) {
        if (bundle != null && bundle.containsKey(KEY_ORDER_ID)) {
            orderId = (String) bundle.getObject(KEY_ORDER_ID);
        }
    }

    public String getOrderId() {
        return orderId;
    }
}
