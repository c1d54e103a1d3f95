/*
 * Represents one clickable point marker on the map, placed at integer geographic coordinates and
 * drawn with a texture. On each tap, onSingleTap projects the position to screen space, rebuilds
 * the shared mIconRect from the texture size and anchor, and checks whether the tap falls inside
 * it. If it does, glClickCallback lays the click objects out in a row along the icon's top edge
 * and fires the first listener that contains the tap. setTexture must be called before any tap can
 * hit.
 */
package com.autonavi.gbl.map.gloverlay;

import android.graphics.PointF;
import android.graphics.Rect;

import com.autonavi.gbl.map.GLMapView;

import java.util.List;

/**
 * @Description: 点绘制单元
 */
public class GLPointOverlayItem {

    protected GLOverlayTexture mTextureItem = null;

    /**
     * One Rect instance is overwritten on every onSingleTap, and getIconRect hands out that same
     * object, so callers see the bounds from the latest tap.
     */
    protected Rect mIconRect = new Rect();

    protected int mGeoX;

    protected int mGeoY;

    long mItemInst;

    public GLPointOverlayItem(int geox, int geoy) {
        mGeoX = geox;
        mGeoY = geoy;
    }

    public int getGeox() {
        return mGeoX;
    }

    public int getGeoy() {
        return mGeoY;
    }

    public Rect getIconRect(){
        return mIconRect;
    }

    protected void setTexture(GLOverlayTexture texture) {
        mTextureItem = texture;
    }

    /**
     * Returns true whenever the tap lands inside the icon, even if no click object's listener
     * fires. Returns false when no texture or view is set.
     */
    public boolean onSingleTap(int iReMode, GLMapView glMapView,List<GLClickObj> glClickObjList,int iScreenX, int iScreenY) {

        if (mTextureItem == null || glMapView == null) {
            return false;
        }

        // The projection is done fresh on every tap, so the rectangle follows the current map
        // view.
        PointF point = glMapView.getP20ToScreenPoint(iReMode, mGeoX, mGeoY);
        //更新mIconRect
        setPointTextureBound(mIconRect,(int) point.x, (int) point.y, mTextureItem, mTextureItem.mAnchor);
        //判断点击位置是否在mIconRect内
        if(mIconRect != null && mIconRect.contains(iScreenX, iScreenY)) {
            //执行Callback
            glClickCallback(iScreenX, iScreenY,glClickObjList);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Click objects are laid out left to right, all sharing the icon's top edge. For example, with
     * the icon at left 100 and top 50 and widths 20 and 30, the rects span x 100–120 and 120–150.
     * Null entries are skipped without moving the layout on. Objects with no listener still take
     * up width.
     */
    private void glClickCallback(int iScreenX,int iScreenY,List<GLClickObj> clickObjList) {
        if (clickObjList == null) {
            return;
        }
        Rect prevRect = null;
        for(int i = 0; i < clickObjList.size(); i++) {
            GLClickObj glClickObj = clickObjList.get(i);
            if (glClickObj == null) {
                continue;
            }
            //更新点标注单元上元素矩形范围
            if(prevRect == null) {
                glClickObj.mRect.left = mIconRect.left;
                glClickObj.mRect.top = mIconRect.top;
                glClickObj.mRect.right = mIconRect.left + glClickObj.mWidth;
                glClickObj.mRect.bottom = mIconRect.top + glClickObj.mHeight;
            } else {
                glClickObj.mRect.left = prevRect.right;
                glClickObj.mRect.top = mIconRect.top;
                glClickObj.mRect.right = glClickObj.mRect.left + glClickObj.mWidth;
                glClickObj.mRect.bottom = mIconRect.top + glClickObj.mHeight;
            }
            prevRect = glClickObj.mRect;
            //判断点击坐标是否在矩形范围内,在矩形范围内，调用Callback
            if(glClickObj.mListener != null && glClickObj.mRect.contains(iScreenX, iScreenY)) {
                glClickObj.mListener.onGLClick();
                // Stopping here means only the first matching listener runs, even if later rects
                // overlap the tap.
                break;
            }
        }
    }

    /**
     * 设置文字贴图Bound各点的坐标，无旋转角度
     *
     */
    public static void setPointTextureBound(Rect rect, int pointx, int pointy, GLOverlayTexture tex, int anchor) {
        if (rect == null || tex == null)
            return;

        // anchor: 锚点位置编号 0-9
        switch (anchor) {
            case 0: {
                rect.left = pointx;
                rect.right = pointx + tex.mResWidth;
                rect.top = pointy;
                rect.bottom = pointy + tex.mResHeight;
            }
            break;
            case 1: {
                rect.left = pointx - tex.mResWidth;
                rect.right = pointx;
                rect.top = pointy;
                rect.bottom = pointy + tex.mResHeight;
            }
            break;
            case 2: {
                rect.left = pointx;
                rect.right = pointx + tex.mResWidth;
                rect.top = pointy - tex.mResHeight;
                rect.bottom = pointy;
            }
            break;
            case 3: {

                rect.left = pointx - tex.mResWidth;
                rect.right = pointx;
                rect.top = pointy - tex.mResHeight;
                rect.bottom = pointy;
            }
            break;
            case 4: {
                // Integer halving loses a pixel on odd sizes: a width of 11 at x 100 gives left 95
                // and right 105, a width of 10.
                rect.left = pointx - tex.mResWidth / 2;
                rect.right = pointx + tex.mResWidth / 2;
                rect.top = pointy - tex.mResHeight / 2;
                rect.bottom = pointy + tex.mResHeight / 2;
            }
            break;
            case 5: {
                rect.left = pointx - tex.mResWidth / 2;
                rect.right = pointx + tex.mResWidth / 2;
                rect.top = pointy - tex.mResHeight;
                rect.bottom = pointy;
            }
            break;
            case 6: {
                rect.left = pointx - tex.mResWidth / 2;
                rect.right = pointx + tex.mResWidth / 2;
                rect.top = pointy;
                rect.bottom = pointy + tex.mResHeight;
            }
            break;
            case 7: {
                rect.left = pointx;
                rect.right = pointx + tex.mResWidth;
                rect.top = pointy - tex.mResHeight / 2;
                rect.bottom = pointy + tex.mResHeight / 2;
            }
            break;
            case 8: {
                rect.left = pointx - tex.mResWidth;
                rect.right = pointx;
                rect.top = pointy - tex.mResHeight / 2;
                rect.bottom = pointy + tex.mResHeight / 2;
            }
            break;
            case 9: {

                // The bottom edge sits on the point, and mAnchorXRatio splits the width
                // horizontally. For example, width 40 with ratio 0.25 at x 100 gives left 90 and
                // right 130.
                rect.left =(int) (pointx - tex.mResWidth * tex.mAnchorXRatio);
                rect.top = pointy - tex.mResHeight;
                rect.right = (int)(pointx + tex.mResWidth * (1 - tex.mAnchorXRatio));
                rect.bottom = pointy;
            }
            break;
        }
    }
}
