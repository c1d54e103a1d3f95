package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The trip guide page: what trip recording does, and a row that turns it on.
 */
public class TraceGuideViewDelegate extends FragmentViewDelegate<TraceGuidePresenterDelegate> {
    private TextView message;

    public TraceGuideViewDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.track_guide_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        message = new TextView(context);
        message.setText(R.string.track_guide_message);
        content.addView(message);
        addItem(context, content, context.getString(R.string.track_guide_start), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startRecording();
            }
        });
    }

    /** Recording cannot be turned on on this unit. */
    public void showUnavailable() {
        if (message != null) {
            message.setText(R.string.track_unavailable);
        }
    }
}
