package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.search.model.GFCoord;
import com.autonavi.gbl.search.model.GInputSuggestionParam;
import com.autonavi.gbl.search.model.GSearchUrlWrapper;
import com.autonavi.minimap.search.model.param.AosInputSuggestionParam;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

/**
 * Turns the app's search parameters into the search engine's.
 */
public final class SearchParamConverter {

    private SearchParamConverter() {
    }

    /** The engine's form of a keyword, around or id search; null for null. */
    public static GSearchUrlWrapper convert(PoiSearchUrlWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        GSearchUrlWrapper result = new GSearchUrlWrapper();
        result.id = wrapper.id;
        result.keywords = wrapper.keywords;
        result.category = wrapper.category;
        result.query_type = wrapper.query_type;
        result.city = wrapper.city;
        result.longitude = wrapper.longitude;
        result.latitude = wrapper.latitude;
        result.geoobj = wrapper.geoobj;
        result.user_loc = wrapper.user_loc;
        result.user_city = wrapper.user_city;
        result.classify_data = wrapper.classify_data;
        result.search_sceneid = wrapper.search_sceneid;
        result.superid = wrapper.superid;
        result.data_type = wrapper.data_type;
        result.pagenum = wrapper.pagenum;
        result.pagesize = wrapper.pagesize;
        result.range = wrapper.range;
        result.sort_rule = wrapper.sort_rule;
        result.search_operate = wrapper.search_operate;
        result.scenario = wrapper.scenario;
        result.citysuggestion = wrapper.citysuggestion;
        result.is_classify = wrapper.is_classify;
        return result;
    }

    /**
     * The engine's form of an input-suggestion request; the user's position goes in as
     * longitude and latitude. Null for null.
     */
    public static GInputSuggestionParam convert(AosInputSuggestionParam param) {
        if (param == null) {
            return null;
        }
        GeoPoint user = new GeoPoint(param.userX, param.userY);
        GFCoord userLoc = new GFCoord((float) user.getLongitude(), (float) user.getLatitude());
        return new GInputSuggestionParam(param.keywords, param.city,
                NumberParser.parseInt(param.adcode, 0), userLoc);
    }
}
