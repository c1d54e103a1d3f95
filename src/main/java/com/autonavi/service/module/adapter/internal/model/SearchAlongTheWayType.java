package com.autonavi.service.module.adapter.internal.model;

/**
 * How the device wants searches along the route handled: the normal along-route search, along-
 * route search with the fuel category hidden (electric cars), or an around search instead of the
 * along-route search.
 */
public enum SearchAlongTheWayType {
    SEARCH_TYPE_DEFAULT,
    SEARCH_TYPE_HIDDEN_OIL,
    SEARCH_TYPE_USING_AROUND_SEARCH
}
