package com.autonavi.amapauto.business.devices.adapterinfo.model;

import java.util.Arrays;

/**
 * Adapter info a head unit ships in a file (/system/etc/AutoAdapterInfo by default): its version,
 * channel id, odd-shaped screen margins and supported resolutions.
 */
public class AutoAdapterInfo {
    public String version;
    public String channelFlag;
    public DysmorphismInfo dysmorphismInfo;
    public ResolutionInfo[] resolutionInfo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannelFlag() {
        return channelFlag;
    }

    public void setChannelFlag(String channelFlag) {
        this.channelFlag = channelFlag;
    }

    public DysmorphismInfo getDysmorphismInfo() {
        return dysmorphismInfo;
    }

    public void setDysmorphismInfo(DysmorphismInfo dysmorphismInfo) {
        this.dysmorphismInfo = dysmorphismInfo;
    }

    public ResolutionInfo[] getResolutionInfo() {
        return resolutionInfo;
    }

    public void setResolutionInfo(ResolutionInfo[] resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    @Override
    public String toString() {
        return "AutoAdapterInfo{version='" + version + "', channelFlag='" + channelFlag + "', dysmorphismInfo="
                + dysmorphismInfo + ", resolutionInfo=" + Arrays.toString(resolutionInfo) + "}";
    }
}
