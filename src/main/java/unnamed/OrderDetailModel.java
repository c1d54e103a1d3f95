package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The parking order detail page as shown: the order's id. */
public class OrderDetailModel extends MvpModel<OrderDetailPresenter> {
    private TextView orderIdText;

    public OrderDetailModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.smartparking_order_detail_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        orderIdText = new TextView(context);
        content.addView(orderIdText);
        refresh();
    }

    /** Shows the presenter's order id again. */
    public void refresh() {
        if (orderIdText == null || presenter == null) {
            return;
        }
        String orderId = presenter.getOrderId();
        orderIdText.setText(orderIdText.getContext().getString(R.string.smartparking_order_id_format,
                orderId != null ? orderId : ""));
    }

    @Override
    public void release() {
        super.release();
        orderIdText = null;
    }
}
