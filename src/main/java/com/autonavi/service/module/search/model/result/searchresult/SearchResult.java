package com.autonavi.service.module.search.model.result.searchresult;

import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.LocationInfo;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.ResponseHeader;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.SearchInfo;

/**
 * The result of a POI search: how the request went, the POIs and suggestions found, and the
 * location the search resolved to.
 */
public class SearchResult {
    public ResponseHeader responseHeader = new ResponseHeader();
    public SearchInfo searchInfo = new SearchInfo();
    public LocationInfo locationInfo;
    /** The keyword that was searched. */
    public String mKeyword;
}
