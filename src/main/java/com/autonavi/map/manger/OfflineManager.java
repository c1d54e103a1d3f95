package com.autonavi.map.manger;

/**
 * The offline data module as the map pages reach it through {@link MapInterfaceFactory}: which
 * cities have offline data, the offline downloads, and the offline voice packs.
 */
public interface OfflineManager {

    /** The adcode of the city with the name, or -1 when no city has that name. */
    int cityNameToAdcode(String cityName);

    /** The pinyin name of the city with the adcode (the name of its data folder), or null. */
    String adcodeToPinyin(int adcode);

    /** Whether the offline POI data of the city with the adcode is on the device. */
    boolean isCityPoiDataExists(int adcode);

    /** The map found the data of the named city damaged. */
    void notifyCityDataError(String cityName);

    /** Pauses every download while a navigation runs. */
    void pauseAllByNavi();

    /** Resumes the downloads that pauseAllByNavi paused. */
    void recoveryDownload();

    /** Starts the automatic downloads (Wi-Fi updates) when they are switched on. */
    void autoSetLzl();

    /** Stops the downloads started for the activity with the hash code. */
    void destroy(int activityHash);

    /** Opens the voice pack page. */
    void go2StartAutoVoiceFragment();

    /** The name of the voice pack in use. */
    String ttsGetCurrentFileAutoName();

    /** Goes back to the built-in voice pack; notify tells the listeners. */
    void ttsSetDefaultTTS(boolean notify);
}
