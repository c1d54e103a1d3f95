package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks of the search field: whether a search or suggestion request can be made, and the list
 * shown under the field (suggestions merged with the matching history, a predicted place on top).
 */
public final class SearchErrorHandler {

    private SearchErrorHandler() {
    }

    /**
     * Whether the text can be searched: it must not be blank, and without a network the offline
     * data of the origin's city must be installed. A search (not a suggestion request) that cannot
     * run offline says so in a toast. bounds, limit and suggestType do not change the answer.
     */
    public static boolean canSearch(Context context, RouteAddressItem origin, String keyword, Rect bounds,
                                    boolean isSuggestion, int limit, int suggestType) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return false;
        }
        if (context == null || NetworkUtil.isConnected(context) || origin == null || origin.adCode <= 0) {
            return true;
        }
        boolean ready = CityDataHelper.isCityDataExist((ServiceRegistry) context.getApplicationContext(), origin.adCode);
        if (!ready && !isSuggestion) {
            ToastUtil.show(context.getString(R.string.auto_search_force_offline_tips));
        }
        return ready;
    }

    /**
     * The suggestions followed by the history entries whose name contains the typed text and
     * that are not already among the suggestions. Either list may be null.
     */
    public static List<PoiItem> mergeSuggestions(List<PoiItem> suggestions, List<PoiItem> history, String input) {
        List<PoiItem> merged = new ArrayList<PoiItem>();
        if (suggestions != null) {
            merged.addAll(suggestions);
        }
        if (history != null && !TextUtils.isEmpty(input)) {
            for (PoiItem item : history) {
                if (item == null || item.name == null || !item.name.contains(input)) {
                    continue;
                }
                boolean present = false;
                for (PoiItem shown : merged) {
                    if (shown.sameEntry(item)) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    merged.add(item);
                }
            }
        }
        return merged;
    }

    /** The list with the predicted place first; the list as it is when there is none. */
    public static List<PoiItem> addTipItem(List<PoiItem> items, PoiItem tipItem) {
        if (tipItem == null) {
            return items;
        }
        List<PoiItem> result = new ArrayList<PoiItem>();
        result.add(tipItem);
        if (items != null) {
            for (PoiItem item : items) {
                if (!tipItem.sameEntry(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
