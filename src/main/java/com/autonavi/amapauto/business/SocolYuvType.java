/*
 * Integer codes for socol-side YUV layouts; convertAutoFormatToSocolFormat produces only 0, 1 and
 * 3.
 */
package com.autonavi.amapauto.business;

public class SocolYuvType {
    //socol端图像所使用的yuv格式
    public static final int IMAGE_TYPE_I420 = 0;
    public static final int IMAGE_TYPE_YV12 = 1;
    public static final int IMAGE_TYPE_NV12 = 2;
    public static final int IMAGE_TYPE_NV21 = 3;
    public static final int IMAGE_TYPE_YUVY = 4;
    public static final int IMAGE_TYPE_YUYV = 5;
    public static final int IMAGE_TYPE_YUV422P = 6;
}
