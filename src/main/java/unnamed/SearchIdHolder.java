package unnamed;

import android.app.Activity;

import com.autonavi.amapauto.R;
import com.autonavi.common.CC;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;

/**
 * Shows the "searching" progress for a running search (by its request id) over the page on top;
 * the caller dismisses it when the result arrives.
 */
public final class SearchIdHolder {
    private static final String TAG = "SearchIdHolder";

    private SearchIdHolder() {
    }

    /**
     * Shows the progress of the search; null when the request was not sent (id below 0) or no
     * page is shown.
     */
    public static ProgressDialogFragment.Builder forRequest(int requestId) {
        if (requestId < 0) {
            return null;
        }
        Activity activity = CC.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Logger2.log(TAG, "searching, request {?}", requestId);
        ProgressDialogFragment.Builder builder = new ProgressDialogFragment.Builder(activity,
                activity.getString(R.string.navi_searching));
        builder.show();
        return builder;
    }
}
