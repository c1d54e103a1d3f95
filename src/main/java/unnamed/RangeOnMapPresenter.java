package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.lang.ref.WeakReference;

/**
 * A map presenter that also shows the reachable range of the electric car on the map: while the
 * range is requested it shows a loading notice in the page's activity.
 */
public abstract class RangeOnMapPresenter extends MapPresenterImpl {
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    private ProgressDialog loadingDialog;
    private boolean rangeOnMapOn;

    public RangeOnMapPresenter(AutoNodeFragment fragmentContext) {
        super(fragmentContext);
    }

    /** The activity of the map page that shows the range, or null when there is none. */
    public static Activity getActivity() {
        return activityRef.get();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        activityRef = new WeakReference<Activity>(fragmentContext.getActivity());
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public boolean isRangeOnMapOn() {
        return rangeOnMapOn || isRangeOnMapShown();
    }

    @Override
    public void setRangeOnMapShown(boolean shown) {
        super.setRangeOnMapShown(shown);
        this.rangeOnMapOn = shown;
    }

    /** Shows the loading notice with the text; the range is switched on. */
    public void showLoading(Activity activity, String text) {
        this.rangeOnMapOn = true;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        loadingDialog = null;
        super.onDestroy();
    }

    /** Shows the loading notice on the main thread (posted with runOnUiThread). */
    public static final class RangeLoadingTask implements Runnable {
        private final RangeOnMapPresenter presenter;
        private final WeakReference<Activity> activityRef;
        private final String text;

        public RangeLoadingTask(RangeOnMapPresenter presenter, Activity activity, String text) {
            this.presenter = presenter;
            this.activityRef = new WeakReference<>(activity);
            this.text = text;
        }

        @Override
        public void run() {
            presenter.showLoading(activityRef.get(), text);
        }
    }
}
