package com.autonavi.gbl.map.gloverlay;

/**
 * 覆盖物纹理: a texture the map keeps for its overlays, with its size and anchor.
 */
public class GLOverlayTexture {
    public int mId;  // 纹理ID
    public int mAnchor;  // 锚点类型
    public float mAnchorXRatio;  // 锚点X比例
    public float mAnchorYRatio;  // 锚点Y比例
    public int mWidth;  // 宽
    public int mHeight;  // 高
    public int mResWidth;  // 资源宽
    public int mResHeight;  // 资源高

    public GLOverlayTexture() {
    }

    public GLOverlayTexture(int id, int anchor, float anchorXRatio, float anchorYRatio, int width, int height) {
        mId = id;
        mAnchor = anchor;
        mAnchorXRatio = anchorXRatio;
        mAnchorYRatio = anchorYRatio;
        mWidth = width;
        mHeight = height;
        mResWidth = width;
        mResHeight = height;
    }
}
