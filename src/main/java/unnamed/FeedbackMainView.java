package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The feedback page: the user picks a navigation problem or another problem to report.
 */
public class FeedbackMainView extends SimplePageView<FeedbackMainPresenter> {

    public FeedbackMainView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_feedback_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        addItem(context, content, context.getString(R.string.page_feedback_navi), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openReport(FeedbackMainPresenter.TYPE_NAVI);
                }
            }
        });
        addItem(context, content, context.getString(R.string.page_feedback_other), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openReport(FeedbackMainPresenter.TYPE_OTHER);
                }
            }
        });
    }
}
