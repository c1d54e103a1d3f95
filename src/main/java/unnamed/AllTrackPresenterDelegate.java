package unnamed;

import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * Presenter of the all-trips page: every recorded trip, and deleting one.
 */
public class AllTrackPresenterDelegate extends FragmentPresenterDelegate<AllTrackViewDelegate> {

    public AllTrackPresenterDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    public List<TraceRecord> getRecords() {
        return TraceManager.getInstance().getTraceRecords(0, TrackPages.ALL);
    }

    /** Deletes the trip's record and shows the list again. */
    public void delete(TraceRecord record) {
        TraceManager.getInstance().deleteTrackDBItem2(record.id);
        if (view != null) {
            view.showRecords(getRecords());
        }
    }
}
