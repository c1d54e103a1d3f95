package com.amap.location.support.guard;

/**
 * One status of the location guard: when it was made, the fix type code, the system status (0 fine,
 * negative codes name the cause of a bad fix), the satellite code, and the permission and switch
 * bit sets.
 */
public class LocationGuarderStatus {
    private final long time;
    private final int typeCode;
    private final int sysStatus;
    private final int gnssCode;
    private final int permissionCode;
    private final int statCode;

    public LocationGuarderStatus(long time, int typeCode, int sysStatus, int gnssCode, int permissionCode, int statCode) {
        this.time = time;
        this.typeCode = typeCode;
        this.sysStatus = sysStatus;
        this.gnssCode = gnssCode;
        this.permissionCode = permissionCode;
        this.statCode = statCode;
    }

    public long getTime() {
        return time;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getSysStatus() {
        return sysStatus;
    }

    public int getGnssCode() {
        return gnssCode;
    }

    public int getPermissionCode() {
        return permissionCode;
    }

    public int getStatCode() {
        return statCode;
    }

    @Override
    public String toString() {
        return time + "," + typeCode + "," + sysStatus + "," + gnssCode + "," + permissionCode + "," + statCode;
    }
}
