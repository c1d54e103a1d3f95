package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;

/**
 * Helpers of the search pages for leaving a page, checking that a search can be made and showing
 * the travel time to a result.
 */
public final class SearchPageUtils {

    private SearchPageUtils() {
    }

    /**
     * Prepares leaving a search page: the soft keyboard the page opened is closed.
     */
    public static void navigateBack(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Whether a keyword search can be made: the keyword must not be blank, and without a network
     * the offline data of the search city must be there (a toast says when it is not). The
     * bounds, suggestion flag, page type and origin do not change the answer.
     */
    public static boolean canSearch(AutoActivity host, OfflineAddressInfo city, String keyword, Rect bounds,
                                    boolean isSuggestion, int searchPageType, int searchFrom) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return false;
        }
        if (host == null || AutoNetworkUtil.isNetworkConnected(host.getContext())) {
            return true;
        }
        if (city != null && !CityDataHelper.isCityDataExist((ServiceRegistry) host.getServiceRegistry(), city.adcode)) {
            ToastUtil.show(host.getContext().getString(R.string.auto_search_force_offline_tips));
            return false;
        }
        return true;
    }

    /** The travel time text of a duration in seconds. */
    public static String formatCostTime(int seconds) {
        return DistanceCalculator.formatTime(seconds);
    }
}
