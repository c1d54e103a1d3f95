package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The interconnection page: one row for the phone link and one for the WeChat binding.
 */
public class InterconnectionView extends SimplePageView<InterconnectionPresenter> {

    public InterconnectionView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.interconnection_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        addItem(context, content, context.getString(R.string.interconnection_phone_link), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openPhoneLink();
                }
            }
        });
        addItem(context, content, context.getString(R.string.interconnection_wechat), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openWechatBind();
                }
            }
        });
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
