package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.user.personal.model.GParkOrderItem;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The parking order list as shown: the total count, then one row per order (entry time, stay and
 * unpaid fee); a row opens the order's detail.
 */
public class OrderListModel extends MvpModel<OrderListPresenter> {
    private LinearLayout listContent;

    public OrderListModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.smartparking_order_list_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        listContent = content;
        refresh();
    }

    /** Lists the presenter's orders again. */
    public void refresh() {
        if (listContent == null || presenter == null) {
            return;
        }
        Context context = listContent.getContext();
        listContent.removeAllViews();
        TextView total = new TextView(context);
        total.setText(context.getString(R.string.smartparking_order_total_format, presenter.getTotalSize()));
        listContent.addView(total);
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.CHINA);
        for (final GParkOrderItem order : presenter.getOrders()) {
            String text = context.getString(R.string.smartparking_order_item_format, order.getEnterTime(),
                    order.getParkDuration(), currency.format(order.getUnpaidFee()));
            addItem(context, listContent, text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.openOrder(order);
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        super.release();
        listContent = null;
    }
}
