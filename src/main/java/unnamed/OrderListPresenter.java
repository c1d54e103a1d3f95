package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.user.personal.model.GParkOrderItem;
import com.autonavi.map.park.fragment.SmartParkOrderDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the parking order list: keeps the car number, the orders and their total count from
 * the page's bundle (as SmartParkingOrderListFragment.start puts them) and opens an order's detail.
 */
public class OrderListPresenter extends MvpPresenter<OrderListModel> {
    public static final String KEY_CAR_NUMBER = "PARK_SERVICE_CARNUMBER";
    public static final String KEY_ORDER_LIST = "PARK_ORDER_LIST";
    public static final String KEY_TOTAL_SIZE = "PARK_ORDER_TOTAL_SIZE";

    private String carNumber;
    private final List<GParkOrderItem> orders = new ArrayList<GParkOrderItem>();
    private int totalSize;

    public OrderListPresenter(AutoNodeFragment fragment) {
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

    @SuppressWarnings("unchecked")
    private void readBundle(NodeFragmentBundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(KEY_CAR_NUMBER)) {
            carNumber = bundle.getString(KEY_CAR_NUMBER);
        }
        if (bundle.containsKey(KEY_ORDER_LIST)) {
            orders.clear();
            List<GParkOrderItem> list = (List<GParkOrderItem>) bundle.getObject(KEY_ORDER_LIST);
            if (list != null) {
                orders.addAll(list);
            }
        }
        if (bundle.containsKey(KEY_TOTAL_SIZE)) {
            totalSize = bundle.getInt(KEY_TOTAL_SIZE);
        }
    }

    public List<GParkOrderItem> getOrders() {
        return orders;
    }

    /** The count of all orders, which may be more than the orders handed in. */
    public int getTotalSize() {
        return totalSize;
    }

    /** Opens the detail page of the order. */
    public void openOrder(GParkOrderItem order) {
        if (order != null) {
            SmartParkOrderDetailFragment.open(order.getOrderId());
        }
    }
}
