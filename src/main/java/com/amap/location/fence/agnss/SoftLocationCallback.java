package com.amap.location.fence.agnss;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Receives the fixes of the AGNSS (assisted) soft locator with its result code.
 */
public interface SoftLocationCallback {
    void onLocation(int retcode, AmapLocation location);
}
