package unnamed;

import com.autonavi.amapauto.track.setting.TraceSettingFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the trip detail page: finds the trip the page was opened with
 * ({@link TrackPages#KEY_TRACE_ID}) among the stored ones.
 */
public class TrackDetailPresenter extends BasePresenter<TrackDetailView> {
    public TraceRecord record;

    public TrackDetailPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        NodeFragmentBundle bundle = fragment.nodeArguments;
        record = TrackPages.findRecord(bundle != null ? bundle.getString(TrackPages.KEY_TRACE_ID) : null);
    }

    @Override
    public void onNewIntent(NodeFragmentBundle bundle) {
        if (bundle != null && bundle.getString(TrackPages.KEY_TRACE_ID) != null) {
            record = TrackPages.findRecord(bundle.getString(TrackPages.KEY_TRACE_ID));
            if (view != null) {
                view.showRecord(record);
            }
        }
    }

    public void openSetting() {
        AutoNodeFragment.openFragmentSimple(TraceSettingFragment.class);
    }
}
