package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The my-trips page: the total distance, the latest trips (each opens its detail) and a row to all
 * trips.
 */
public class MyTrackViewDelegate extends FragmentViewDelegate<MyTrackPresenterDelegate> {

    public MyTrackViewDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.track_my_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        TextView total = new TextView(context);
        total.setText(context.getString(R.string.track_total_distance,
                TrackPages.formatDistance(context, presenter.getTotalDistance())));
        content.addView(total);
        TrackPages.addRecordRows(context, content, presenter.getRecentRecords());
        addItem(context, content, context.getString(R.string.track_all_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAllTrack();
            }
        });
    }
}
