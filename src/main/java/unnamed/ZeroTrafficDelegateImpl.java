package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The view of the zero-traffic update page: one row per way to update without mobile data. */
public class ZeroTrafficDelegateImpl extends SimplePageView<ZeroTrafficPresenterImpl> {

    public ZeroTrafficDelegateImpl(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.auto_offline_zero_traffic_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        addItem(context, content, context.getString(R.string.auto_offline_zero_traffic_usb), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openUsbUpdate();
                }
            }
        });
    }
}
