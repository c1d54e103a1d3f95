package com.autonavi.gbl.guide.model;

/**
 * A congestion ahead on the route of a guidance, as the guide engine reports it for the overlay.
 */
public class NaviCongestionInfo {
}
