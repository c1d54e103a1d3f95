package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.autonavi.common.model.GeoPoint;

/**
 * The presenter of a search field: it turns typing into history and suggestion lists and picks
 * into searches.
 */
public interface SearchEditListener {
    void setSuggestParams(SuggestParams suggestParams);

    void setSuggestType(int suggestType);

    /** The entry is to be searched. */
    void onSearch(PoiItem poiItem);

    void setSearchArea(long cityCode, GeoPoint point, Rect bounds);

    /** The next change of the field's text is made by code and starts no suggestion request. */
    void suppressNextSearch();

    void bindList(ListView listView, SuggestAdapter adapter, View footerView);

    void setPresenterCallback(PresenterCallback callback);

    void reloadHistory();

    void reloadPlainHistory();

    void clearList();

    /** Stops the pending suggestion request; returns whether the event was consumed. */
    boolean cancelSuggestion();

    void destroy();
}
