package com.autonavi.map.route.routetips.view;

/**
 * Told when a route tip that reports clicks through a TipClickListener is closed.
 */
public interface TipCloseCallback extends CloseCallback {
}
