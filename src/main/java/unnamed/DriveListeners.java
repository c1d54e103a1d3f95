package unnamed;

import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.util.List;

/**
 * Listeners that other modules register with the drive service (DriveService.getListener) to
 * follow the guidance page.
 */
public final class DriveListeners {

    private DriveListeners() {
    }

    /** Told when the guidance page goes to the background and when it is released. */
    public interface PageListener {
        void onPause();

        void onRelease();
    }

    /** Told of the result of a search along the route that it asked for. */
    public interface SearchResultListener {
        void onSearchResult(List<ISearchPoiData> pois);
    }
}
