package com.autonavi.map.manger;

/**
 * The custom voice packs of the offline module.
 */
public interface IOfflineCustomVoiceHelper {
}
