package com.autonavi.auto.remote.model;

/** A city's data on a USB disk: the sync record plus where its city data lies on the disk. */
public class UsbSyncCity extends AbstractSyncCity {
    /** Path of the city data on the disk. */
    public String cityUsbPath;
}
