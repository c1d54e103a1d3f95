package com.amap.location.support.guard;

/**
 * Told of each new status of the location guard.
 */
public interface LocationGuarderListener {
    void onStatusChanged(LocationGuarderStatus status);
}
