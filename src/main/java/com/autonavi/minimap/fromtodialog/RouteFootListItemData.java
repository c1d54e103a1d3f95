package com.autonavi.minimap.fromtodialog;

/**
 * One row of the list of a walking route's sections.
 */
public class RouteFootListItemData {
}
