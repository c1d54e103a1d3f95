package unnamed;

import com.autonavi.auto.drive.navi.fragment.NaviAlwaysWithSmsHisFragment;
import com.autonavi.auto.drive.navi.fragment.NaviAlwaysWithSmsShareFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The "always with" (trip sharing) page: opens the SMS share page or the list of shared numbers. */
public class AlwaysWithMainPresenter<V> extends BasePresenter2<V> {
    private final AutoNodeFragment fragment;

    public AlwaysWithMainPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    public void openSmsShare() {
        fragment.startFragment(NaviAlwaysWithSmsShareFragment.class);
    }

    public void openHistory() {
        fragment.startFragment(NaviAlwaysWithSmsHisFragment.class);
    }
}
