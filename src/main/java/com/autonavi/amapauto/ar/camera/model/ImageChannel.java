package com.autonavi.amapauto.ar.camera.model;

/**
 * One plane of a camera frame: its bytes, the number of valid bytes and the strides.
 */
public class ImageChannel {
    public byte[] data;
    public int dataSize;
    public int rowStride;
    public int pixelStride;

    @Override
    public String toString() {
        return "ImageChannel{dataSize=" + dataSize + ", rowStride=" + rowStride + ", pixelStride=" + pixelStride + '}';
    }
}
