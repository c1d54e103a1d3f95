package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.feedback.fragment.AutoFeedbackReportFragment;

/**
 * Presenter of the feedback page: opens the report page of the chosen kind.
 */
public class FeedbackMainPresenter extends BasePresenter2<FeedbackMainView> {

    /** The "feedback_type" that AutoFeedbackReportFragment reads. */
    public static final int TYPE_NAVI = 1;
    public static final int TYPE_OTHER = 2;

    private final AutoNodeFragment fragment;

    public FeedbackMainPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    public void openReport(int type) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("feedback_type", type);
        AutoNodeFragment.openFragment(AutoFeedbackReportFragment.class, bundle);
    }
}
