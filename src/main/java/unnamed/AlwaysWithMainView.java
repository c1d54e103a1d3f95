package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The "always with" (trip sharing) page: share by SMS, and the numbers shared with before. */
public class AlwaysWithMainView<P extends AlwaysWithMainPresenter> extends SimplePageView<P> {
    public AlwaysWithMainView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.trip_share_always_with_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        addItem(context, content, context.getString(R.string.trip_share_sms_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openSmsShare();
                }
            }
        });
        addItem(context, content, context.getString(R.string.trip_share_history_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openHistory();
                }
            }
        });
    }
}
