package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The smart services page: the services the car offers (smart parking).
 */
public class SmartServiceView extends SimplePageView<SmartServicePresenter> {

    public SmartServiceView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_smart_service_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        addItem(context, content, context.getString(R.string.page_smart_parking), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openSmartParking();
                }
            }
        });
    }
}
