package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/** The list of the numbers the trip was shared with; a tap shares again, a button clears the list. */
public class AlwaysWithSmsHisView<P extends AlwaysWithSmsHisPresenter> extends SimplePageView<P> {
    private LinearLayout list;

    public AlwaysWithSmsHisView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.trip_share_history_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
        addItem(context, content, context.getString(R.string.trip_share_history_clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.clearHistory();
                }
            }
        });
    }

    public void showPhones(List<String> phones) {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        Context context = list.getContext();
        if (phones.isEmpty()) {
            addItem(context, list, context.getString(R.string.trip_share_history_empty), null);
            return;
        }
        for (final String phone : phones) {
            addItem(context, list, phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.share(phone);
                    }
                }
            });
        }
    }
}
