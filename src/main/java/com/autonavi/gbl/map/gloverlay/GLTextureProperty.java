package com.autonavi.gbl.map.gloverlay;

import android.graphics.Bitmap;

/**
 * 纹理属性: a texture to upload for overlays, from a bitmap or a PNG buffer.
 */
public class GLTextureProperty {
    public int mId;  // 纹理ID
    public Bitmap mBitmap;  // 位图
    public byte[] mPngBuffer;  // PNG数据
    public int mAnchor;  // 锚点类型
    public float mXRatio;  // 锚点X比例
    public float mYRatio;  // 锚点Y比例
    public boolean isGenMimps;  // 是否生成mipmap
    public boolean isPreMulAlpha;  // 是否预乘alpha
}
