package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.amapauto.track.detail.TraceMenu;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The trip detail page: the trip panel (start time, from, to, distance, duration); its settings
 * button opens the trip settings.
 */
public class TrackDetailView extends SimplePageView<TrackDetailPresenter> {
    private TraceMenu menu;

    public TrackDetailView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.track_detail_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        menu = new TraceMenu(context, 0);
        menu.listener = new TraceMenu.Listener() {
            @Override
            public void onSettingClick() {
                presenter.openSetting();
            }
        };
        content.addView(menu);
        showRecord(presenter.record);
    }

    public void showRecord(TraceRecord record) {
        if (menu == null) {
            return;
        }
        Context context = context();
        if (record == null) {
            menu.timeText.setText(R.string.track_no_record);
            menu.startText.setText("");
            menu.endText.setText("");
            menu.distanceText.setText("");
            menu.durationText.setText("");
            return;
        }
        menu.timeText.setText(record.startTime);
        menu.startText.setText(record.startPoiName);
        menu.endText.setText(record.endPoiName);
        menu.distanceText.setText(TrackPages.formatDistance(context, record.runDistance));
        menu.durationText.setText(TraceManager.formatDuration(record.timeInterval));
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
