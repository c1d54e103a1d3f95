package com.autonavi.gbl.map.scenic;

/**
 * A filter of the scenic widgets the map shows (GLMapView.setScenicWidgetFilter).
 */
public class ScenicWidgetItem {
}
