package com.autonavi.amapauto.business.devices.adapterinfo.model;

/**
 * One screen resolution the device supports, in pixels.
 */
public class ResolutionInfo {
    public int width;
    public int height;

    public ResolutionInfo() {
    }

    public ResolutionInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "ResolutionInfo{width=" + width + ", height=" + height + "}";
    }
}
