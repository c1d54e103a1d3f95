package com.autonavi.amapauto.location.model;

import unnamed.LocDriveSig;

/**
 * One signal record for the positioning engine; dataType says which member holds the data.
 */
public class LocSignData {
    public int dataType;
    public LocGnss gnss;
    public LocGpgsv gpgsv;
    public LocAcce3d acce3D;
    public LocGyro gyro;
    public LocPulse pulse;
    public LocW4M locW4M;
    public LocDrPos drPos;
    public LocDriveSig driveSig;
}
