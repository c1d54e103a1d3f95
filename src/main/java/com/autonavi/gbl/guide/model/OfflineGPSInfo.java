package com.autonavi.gbl.guide.model;

/**
 * A GPS fix that was recorded while offline and is uploaded later.
 */
public class OfflineGPSInfo {
}
