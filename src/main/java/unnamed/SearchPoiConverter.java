package unnamed;

import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

/**
 * A search result as a point of the map's search layer (GuideMapControl.createSearchPoint).
 */
public final class SearchPoiConverter {

    private SearchPoiConverter() {
    }

    public static BizPointBaseData convert(ISearchPoiData poi, int iconId) {
        return GuideMapControl.createSearchPoint(poi, iconId);
    }
}
