package unnamed;

import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.amapauto.track.alltrack.AllTrackFragment;
import com.autonavi.amapauto.track.guide.TraceGuideFragment;
import com.autonavi.amapauto.track.mytrack.MyTrackFragment;
import com.autonavi.amapauto.track.setting.TraceSettingFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the track home page: the total distance driven and the ways to the other track
 * pages. Recording that is off leads to the guide first.
 */
public class TrackMainPresenter extends BasePresenter<TrackMainView> {

    public TrackMainPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    /** Total distance of the recorded trips, in metres. */
    public int getTotalDistance() {
        return TraceManager.getInstance().getTotalDistance2();
    }

    public boolean isTraceEnabled() {
        return TraceManager.getInstance().traceEnabled;
    }

    public void openMyTrack() {
        AutoNodeFragment.openFragmentSimple(isTraceEnabled() ? MyTrackFragment.class : TraceGuideFragment.class);
    }

    public void openAllTrack() {
        AutoNodeFragment.openFragmentSimple(AllTrackFragment.class);
    }

    public void openGuide() {
        AutoNodeFragment.openFragmentSimple(TraceGuideFragment.class);
    }

    public void openSetting() {
        AutoNodeFragment.openFragmentSimple(TraceSettingFragment.class);
    }

    @Override
    public void onResume() {
        if (view != null) {
            view.refresh();
        }
    }
}
