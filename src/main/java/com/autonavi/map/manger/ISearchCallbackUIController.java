package com.autonavi.map.manger;

/**
 * The search result UI of a search callback page.
 */
public interface ISearchCallbackUIController {
}
