package unnamed;

import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.amapauto.track.alltrack.AllTrackFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * Presenter of the my-trips page: the total distance and the latest trips.
 */
public class MyTrackPresenterDelegate extends FragmentPresenterDelegate<MyTrackViewDelegate> {
    /** The page lists this many of the latest trips. */
    public static final int RECENT_COUNT = 3;

    public MyTrackPresenterDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    public int getTotalDistance() {
        return TraceManager.getInstance().getTotalDistance2();
    }

    public List<TraceRecord> getRecentRecords() {
        return TraceManager.getInstance().getTraceRecords(0, RECENT_COUNT);
    }

    public void openAllTrack() {
        AutoNodeFragment.openFragmentSimple(AllTrackFragment.class);
    }
}
