package unnamed;

import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the trip settings page: whether trips are recorded.
 */
public class TraceSettingPresenter extends BasePresenter<TraceSettingView> {

    public TraceSettingPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public boolean isTraceEnabled() {
        return TraceManager.getInstance().traceEnabled;
    }

    /** Switches recording (the unit's feature switch may keep it off) and shows the new state. */
    public void toggleTrace() {
        if (!TrackPages.ensureTraceManager()) {
            if (view != null) {
                view.showUnavailable();
            }
            return;
        }
        TraceManager.getInstance().setTraceEnabled(!isTraceEnabled());
        if (view != null) {
            view.showState(isTraceEnabled());
        }
    }
}
