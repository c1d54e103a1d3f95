package com.autonavi.auto.roadenlarge.common;

/**
 * What the user asks of the junction view data of cities on the road-enlargement page.
 */
public enum ActionType {
    /** Download the city's data. */
    Download,
    /** Pause the city's download. */
    Pause,
    /** Go on with the city's paused download. */
    ContinueDownload,
    /** Go on with every paused download. */
    ContinueAllDownload,
    /** Update the city's data to the newer version. */
    Update,
    /** Update every city with a newer version. */
    UpdateAll,
    /** Delete the city's data. */
    Delete
}
