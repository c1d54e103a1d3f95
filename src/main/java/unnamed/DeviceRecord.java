/*
 * Holds one discovered peer device and converts it to and from two text forms whose fields are
 * joined by "=!,". The full form has seven fields: type, feature code, display name, category,
 * device name, address and last-seen time. The short form has five: feature code, display name,
 * service info, extra info and open id. Each parser accepts only the exact field count its writer
 * produces, so a field value that contains the separator breaks the round trip.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pDevice;

public class DeviceRecord {
    public String category;
    public String deviceAddress;
    public String deviceName;
    public String displayName;
    public String extraInfo;
    public String featureCode;
    public boolean isConnected;
    public boolean isVisible;
    public long lastSeenTime;
    public int deviceType;
    public String openId;
    public String serviceInfo;
    public String vendorData;

    /**
     * Every string field except vendorData starts as an empty string, so the writers emit empty
     * fields rather than the text "null". vendorData stays null and both booleans start false.
     */
    public DeviceRecord() {
        this.deviceName = "";
        this.deviceAddress = "";
        this.featureCode = "";
        this.displayName = "";
        this.serviceInfo = "";
        this.category = "";
        this.extraInfo = "";
        this.openId = "";
        this.lastSeenTime = 0;
        this.deviceType = 0;
    }

    /**
     * Null in gives null out. Only ten fields are copied; isConnected, isVisible and vendorData
     * keep the constructor defaults in the copy.
     */
    public static DeviceRecord copyOf(DeviceRecord deviceRecord) {
        if (deviceRecord == null) {
            return null;
        }
        DeviceRecord copy = new DeviceRecord();
        copy.displayName = deviceRecord.displayName;
        copy.featureCode = deviceRecord.featureCode;
        copy.serviceInfo = deviceRecord.serviceInfo;
        copy.category = deviceRecord.category;
        copy.deviceName = deviceRecord.deviceName;
        copy.deviceAddress = deviceRecord.deviceAddress;
        copy.extraInfo = deviceRecord.extraInfo;
        copy.openId = deviceRecord.openId;
        copy.lastSeenTime = deviceRecord.lastSeenTime;
        copy.deviceType = deviceRecord.deviceType;
        return copy;
    }

    /**
     * A null device yields a record holding only the constructor defaults. Otherwise the address
     * is copied as is and the name is passed through WifiP2pHelper.stripPhonePrefix.
     */
    public static DeviceRecord fromP2pDevice(WifiP2pDevice wifiP2pDevice) {
        DeviceRecord machine = new DeviceRecord();
        if (wifiP2pDevice != null) {
            machine.deviceAddress = wifiP2pDevice.deviceAddress;
            machine.deviceName = WifiP2pHelper.stripPhonePrefix(wifiP2pDevice.deviceName);
        }
        return machine;
    }

    // Records are stored as fields joined by the "=!," separator.
    public static String toFullRecordString(DeviceRecord deviceRecord) {
        return deviceRecord.deviceType + "=!," + deviceRecord.featureCode + "=!," + deviceRecord.displayName + "=!," + deviceRecord.category + "=!," + deviceRecord.deviceName + "=!," + deviceRecord.deviceAddress + "=!," + deviceRecord.lastSeenTime;
    }

    public static DeviceRecord parseFullRecord(String record) {
        // The separator holds no regex metacharacters, so split matches it literally. String.split
        // also drops trailing empty pieces, so an empty last field leaves six pieces and the
        // method returns null. A non-numeric first or last piece makes valueOf throw
        // NumberFormatException.
        String[] split = record.split("=!,");
        if (split.length != 7) {
            return null;
        }
        DeviceRecord deviceRecord = new DeviceRecord();
        deviceRecord.deviceType = Integer.valueOf(split[0]).intValue();
        deviceRecord.featureCode = split[1];
        deviceRecord.displayName = split[2];
        deviceRecord.category = split[3];
        deviceRecord.deviceName = split[4];
        deviceRecord.deviceAddress = split[5];
        deviceRecord.lastSeenTime = Long.valueOf(split[6]).longValue();
        return deviceRecord;
    }

    public static String toShortRecordString(DeviceRecord deviceRecord) {
        return deviceRecord.featureCode + "=!," + deviceRecord.displayName + "=!," + deviceRecord.serviceInfo + "=!," + deviceRecord.extraInfo + "=!," + deviceRecord.openId;
    }

    public static DeviceRecord parseShortRecord(String record) {
        // For example, "F=!,Name=!,S=!,E=!,O" splits into five pieces, which fill the fields in
        // that order. With the default empty openId, the trailing empty piece is dropped, leaving
        // four pieces, so the result is null.
        String[] split = record.split("=!,");
        if (split.length != 5) {
            return null;
        }
        DeviceRecord deviceRecord = new DeviceRecord();
        deviceRecord.featureCode = split[0];
        deviceRecord.displayName = split[1];
        deviceRecord.serviceInfo = split[2];
        deviceRecord.extraInfo = split[3];
        deviceRecord.openId = split[4];
        return deviceRecord;
    }

    public String toString() {
        return "deviceType:" + this.deviceType + ",featureCode:" + this.featureCode + ",displayName:" + this.displayName + ",deviceName:" + this.deviceName;
    }
}
