package com.autonavi.gbl.map;

/**
 * 渲染面属性: the surface a map render device draws on.
 */
public class GLSurfaceAttribute {
    public int mSurfaceWidth;        // 宽
    public int mSurfaceHeight;       // 高
    public boolean mIsBackSurface;   // 是否后台绘制面
    public boolean mIsNeedInitDraw;  // 是否先画底色
    public int mInitColor;           // 底色
    public int[] mEglAttributeList;  // EGL属性
}
