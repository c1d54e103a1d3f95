package com.autonavi.service.module.search.model.result.searchresult.searchresulttype;

/**
 * How a search request went: its error code (1 for success) and whether the answer came from
 * the online service rather than the offline data.
 */
public class ResponseHeader {
    public int errorCode;
    public String errorMessage;
    public boolean isOnLine;
}
