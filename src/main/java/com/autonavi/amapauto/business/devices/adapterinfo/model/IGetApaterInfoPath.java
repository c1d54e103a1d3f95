package com.autonavi.amapauto.business.devices.adapterinfo.model;

/**
 * A device implementation that reads its adapter info from a file of its own.
 */
public interface IGetApaterInfoPath {
    /**
     * Path of the adapter info file.
     */
    String getAdapterInfoPath();
}
