package com.autonavi.gbl.map.scenic;

/**
 * Told when the map shows scenic-area widgets and guides.
 */
public interface ScenicListener {
}
