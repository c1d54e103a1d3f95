package com.autonavi.service.module.search.model.result.searchresult;

import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.LocationInfo;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.ResponseHeader;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.SearchInfo;

/**
 * The result of a POI search: how the request went, the POIs and suggestions found, and the
 * location the search resolved to.
 */
public class SearchResult implements Cloneable {
    public ResponseHeader responseHeader = new ResponseHeader();
    public SearchInfo searchInfo = new SearchInfo();
    public LocationInfo locationInfo;
    /** The keyword that was searched. */
    public String mKeyword;
    /** The request that produced this result (its keyword, page and query type). */
    public PoiSearchUrlWrapper mWrapper;

    /** A copy of this result that shares its parts (header, search info, location). */
    @Override
    public SearchResult clone() {
        try {
            return (SearchResult) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
