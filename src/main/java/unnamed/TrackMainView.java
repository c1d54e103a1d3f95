package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The track home page: the total distance, then rows to my trips, all trips, the guide and the
 * settings.
 */
public class TrackMainView extends SimplePageView<TrackMainPresenter> {
    private TextView totalText;

    public TrackMainView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.track_main_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        totalText = new TextView(context);
        content.addView(totalText);
        addItem(context, content, context.getString(R.string.track_my_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openMyTrack();
            }
        });
        addItem(context, content, context.getString(R.string.track_all_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAllTrack();
            }
        });
        addItem(context, content, context.getString(R.string.track_guide_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openGuide();
            }
        });
        addItem(context, content, context.getString(R.string.trace_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openSetting();
            }
        });
        refresh();
    }

    /** Shows the total distance as it stands now. */
    public void refresh() {
        if (totalText != null && presenter != null) {
            Context context = context();
            totalText.setText(context.getString(R.string.track_total_distance,
                    TrackPages.formatDistance(context, presenter.getTotalDistance())));
        }
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
