package com.autonavi.minimap.offline.base.download;

/**
 * The download states of an offline data package (see Obj4DownloadUrlInfo.state): 0 none,
 * 1 waiting, 2 loading, 3 paused, 4 done, 5 failed, 64 update available; and which of them count
 * as downloading, paused, or in the download list at all.
 */
public final class DownloadState {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSED = 3;
    public static final int DONE = 4;
    public static final int FAILED = 5;
    public static final int UPDATE = 64;

    private DownloadState() {
    }

    /** Waiting or loading: the download runs or is about to. */
    public static boolean isDownloadingState(int state) {
        return state == WAITING || state == LOADING;
    }

    /** Paused or failed: the download stopped and can go on. */
    public static boolean isPauseState(int state) {
        return state == PAUSED || state == FAILED;
    }

    /** Started and not finished: downloading, paused or failed. */
    public static boolean isDownloadState(int state) {
        return isDownloadingState(state) || isPauseState(state);
    }
}
