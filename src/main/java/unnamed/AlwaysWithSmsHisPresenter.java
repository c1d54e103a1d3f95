package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The numbers the trip was shared with: shares again with one of them, or forgets them all. */
public class AlwaysWithSmsHisPresenter<V extends AlwaysWithSmsHisView> extends SmsSharePresenter<V> {
    public AlwaysWithSmsHisPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        if (view != null) {
            view.showPhones(TripShareHistory.getPhones());
        }
    }

    public void clearHistory() {
        TripShareHistory.clear();
        if (view != null) {
            view.showPhones(TripShareHistory.getPhones());
        }
    }
}
