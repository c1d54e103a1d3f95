package com.autonavi.amapauto.ar.camera.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera frame handed to the AR navigation: size, pixel format, capture time and its planes.
 */
public class ImageInfo {
    public int width;
    public int height;
    public int format;
    public long timestamp;
    public List<ImageChannel> data = new ArrayList<>();

    @Override
    public String toString() {
        return "ImageInfo{width=" + width + ", height=" + height + ", format=" + format
                + ", timestamp=" + timestamp + ", channels=" + data.size() + '}';
    }
}
