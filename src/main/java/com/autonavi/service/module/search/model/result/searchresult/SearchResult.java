package com.autonavi.service.module.search.model.result.searchresult;

public class SearchResult {
}
