package com.amap.location.support.location;

import com.amap.location.support.signal.gnss.AmapLocationListener;

/**
 * Receives the fixes that a locator reports (see AbstractLocator#setCallback).
 */
public abstract class AbstractLocationCallback extends AmapLocationListener {
    public AbstractLocationCallback() {
        super();
    }

    public AbstractLocationCallback(String name) {
        super(name);
    }
}
