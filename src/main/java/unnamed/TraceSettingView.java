package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The trip settings page: one row that shows and switches trip recording.
 */
public class TraceSettingView extends SimplePageView<TraceSettingPresenter> {
    private TextView switchRow;

    public TraceSettingView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.trace_setting;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        switchRow = addItem(context, content, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleTrace();
            }
        });
        showState(presenter.isTraceEnabled());
    }

    public void showState(boolean enabled) {
        if (switchRow != null) {
            switchRow.setText(enabled ? R.string.track_record_on : R.string.track_record_off);
        }
    }

    /** Recording cannot be switched on this unit (no track service). */
    public void showUnavailable() {
        if (switchRow != null) {
            switchRow.setText(R.string.track_unavailable);
        }
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
