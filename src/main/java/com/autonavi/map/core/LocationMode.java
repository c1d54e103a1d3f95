package com.autonavi.map.core;

/**
 * The kinds of positioning a page can say it needs while it is shown, as marker interfaces the
 * page implements.
 */
public final class LocationMode {
    private LocationMode() {
    }

    /** The page needs the network position only (no GPS). */
    public interface LocationNetworkOnly {
    }
}
