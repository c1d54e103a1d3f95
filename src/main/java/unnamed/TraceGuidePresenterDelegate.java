package unnamed;

import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.amapauto.track.mytrack.MyTrackFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the trip guide page: turns trip recording on and goes on to my trips.
 */
public class TraceGuidePresenterDelegate extends FragmentPresenterDelegate<TraceGuideViewDelegate> {

    public TraceGuidePresenterDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    public boolean isTraceEnabled() {
        return TraceManager.getInstance().traceEnabled;
    }

    /** Turns recording on (the unit's feature switch may keep it off) and opens my trips. */
    public void startRecording() {
        if (!TrackPages.ensureTraceManager()) {
            if (view != null) {
                view.showUnavailable();
            }
            return;
        }
        TraceManager.getInstance().setTraceEnabled(true);
        if (TraceManager.getInstance().traceEnabled) {
            fragment.finishFragment();
            AutoNodeFragment.openFragmentSimple(MyTrackFragment.class);
        } else if (view != null) {
            view.showUnavailable();
        }
    }
}
