package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * What the view of the search-result map page asks of its presenter: the user's actions on the
 * result list, the POI card, the filters and the map, and the answers the view needs.
 *
 * @param <V> the view
 */
public interface SearchMapContract<V> {

    /** Removes the result overlays from the map. */
    void clearOverlays();

    /** The search bar of the page was tapped. */
    void onSearchBarClick();

    /** The point under the moved map was confirmed. */
    void onMovePoiConfirm();

    /** An entry of the result list was tapped. */
    void onPoiListItemClick(int index);

    /** A child POI (entrance, terminal...) of the parent at the index was tapped. */
    void onChildPoiClick(int parentIndex, int childIndex, boolean fromMap);

    /** Asks for the traffic of the shown road again. */
    void onTrafficRetry();

    /** The favorite button of the POI card was tapped. */
    void onFavoriteClick();

    /** "Search nearby" of the POI card was tapped. */
    void onSearchAroundClick();

    /** The shown POI was picked (the page was opened to pick a point). */
    void onSelectResultClick();

    /** The shown POI was confirmed as the result. */
    void onConfirmResultClick();

    /** "Go" of the POI card was tapped. */
    void onNaviClick();

    /** The filter bar was opened. */
    void onClassifyShow();

    /** A filter was picked: its type, its text, and the keywords it searches with. */
    void onClassifyItemClick(String type, String text, String keywords);

    /** The page switched between the list and the map (true: the list). */
    void onListModeChanged(boolean listMode);

    /** Back from the POI card to the list. */
    void onBackToList();

    /** Asks for the live charging data of the POI. */
    void queryChargingInfo(POI poi);

    /** Whether the result offers filters. */
    boolean hasClassifyInfo();

    /** Whether the result is a single POI (no list). */
    boolean isSingleResultMode();

    /** A new result came; it is shown only when apply is true. */
    void onSearchResult(SearchResult result, boolean apply);

    /** Shows or hides the marker of the point under the moved map. */
    void showMoveMarker(boolean show);
}
