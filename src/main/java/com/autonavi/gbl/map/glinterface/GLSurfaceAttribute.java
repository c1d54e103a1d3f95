package com.autonavi.gbl.map.glinterface;

/**
 * 渲染面属性: the size and display of a surface the map engine draws on.
 */
public class GLSurfaceAttribute {
    public int mSurfaceWidth;  // 宽
    public int mSurfaceHeight;  // 高
    public int mDisplayId;  // 显示屏ID
    public boolean mIsBackSurface;  // 是否后台绘制面
    public int mInitColor;  // 初始颜色
}
