package com.autonavi.amapauto.business.deviceadapter.dynamicfunction;

import java.util.List;

/**
 * Common part of a dynamically loaded adapter function package: its life cycle, the app proxy it
 * is given, and the USB update paths it knows.
 */
public interface ICommonDynamicFunc {
    void setAutoProxy(IAutoProxy autoProxy);

    boolean startup();

    boolean cleanup();

    List<String> getUsbUpdataPath();
}
