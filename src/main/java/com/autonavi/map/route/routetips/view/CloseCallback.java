package com.autonavi.map.route.routetips.view;

/**
 * Told when a route tip is closed (by its timeout or by the tips manager).
 */
public interface CloseCallback {
    void onClose();
}
