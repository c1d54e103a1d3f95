package com.autonavi.minimap.data;

/**
 * One section of a walking route.
 */
public class OnFootNaviSection {
}
