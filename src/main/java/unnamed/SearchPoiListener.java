package unnamed;

import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

/**
 * Listening to a list of search results shown on a card (parking, search along the route).
 */
public final class SearchPoiListener {

    private SearchPoiListener() {
    }

    /** Told of what the user does with the list; asked for the distance text of an item. */
    public interface Callback {
        void onItemClick(ISearchPoiData item);

        void onItemFocus(int index);

        void onItemSelected(int index);

        String getDistanceText(ISearchPoiData item);
    }
}
