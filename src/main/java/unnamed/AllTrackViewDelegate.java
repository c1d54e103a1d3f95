package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * The all-trips page: a row per trip; a click opens its detail, a long click deletes it.
 */
public class AllTrackViewDelegate extends FragmentViewDelegate<AllTrackPresenterDelegate> {
    private LinearLayout list;

    public AllTrackViewDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.track_all_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
        showRecords(presenter.getRecords());
    }

    public void showRecords(List<TraceRecord> records) {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        TrackPages.addRecordRows(context(), list, records);
        for (int i = 0; i < list.getChildCount() && i < records.size(); i++) {
            final TraceRecord record = records.get(i);
            list.getChildAt(i).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    presenter.delete(record);
                    return true;
                }
            });
        }
    }
}
