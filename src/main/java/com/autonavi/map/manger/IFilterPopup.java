package com.autonavi.map.manger;

/**
 * The filter pop-up of a route or search list.
 */
public interface IFilterPopup {
}
