package com.autonavi.minimap.ime.utils;

import android.view.View;

/**
 *  关于位置的计算类
 */
public class PositionUtil {

    /**
     * 计算输入法的位置
     *
     * @param anchorView 锚定的View
     * @return Return an int array, in which the first int is the horizontal
     *         offset of the input method, and the second is the vertical
     *         offset. In computing, X increase from left to right, Y increase
     *         from top to bottom.
     */
    public static int[] calIMEPositionOffset(View anchorView) {
        // A null anchor gives null, not an offset array.
        if (anchorView == null) {
            return null;
        }

        // view 左上角的X,Y的坐标值
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // view的高和宽
        int viewHeight = anchorView.getHeight();
        int viewWidth = anchorView.getWidth();

        // ROOTView的高和宽
        int showLayoutHeight = anchorView.getRootView().getHeight();
        int showLayoutWidth = anchorView.getRootView().getWidth();

        // 数组的第一个元素存储x方向上的offest
        // 数组的第二个元素存储y方向的offest值
        int[] result = new int[] {
                showLayoutWidth > viewWidth ? getNeedXOffest(location[0], viewWidth, showLayoutWidth) : 0,
                showLayoutHeight > viewHeight ? getNeedYOffest(location[1], viewHeight, showLayoutHeight) : 0};

        // Each axis is 0 unless the root is larger than the anchor on that axis.
        return result;
    }

    /**
     * 计算需要的X的偏移量
     *
     * @param anchorViewX 锚定View的A点
     * @param viewWidth 锚定View的Width
     * @param popViewWidth 锚定View父View的Width
     * @return anchorViewX > 0 ? 返回anchorViewX else 返回viewWidth - popViewWidth
     */
    private static int getNeedXOffest(int anchorViewX, int viewWidth, int popViewWidth) {
        // e.g. X -20, width 300, root width 1000 gives -700; a positive X is returned as is.
        if (anchorViewX <= 0) {
            // A点的X已经小于等于0了，但是popViewWidth>viewWidth
            // 这种情况发生在锚定View的左部已经超出了父View。有机会，比如一些悬浮窗口中
            return viewWidth - popViewWidth;
        } else {
            return anchorViewX;
        }
    }

    /**
     * 计算需要的Y方向偏移值
     *
     * @param anchorViewY 锚定View的A点
     * @param viewHeight 锚定View的Height
     * @param popViewHeight 锚定View父View的Height
     * @return 锚定View底部到父View底部的距离，底部超出父View时返回0
     */
    private static int getNeedYOffest(int anchorViewY, int viewHeight, int popViewHeight) {
        if (anchorViewY > 0) {
            // e.g. Y 100, height 50, root height 800 gives 650; a bottom at or past the root's
            // bottom gives 0.
            int Y_BX_value = anchorViewY + viewHeight;// aPoint.Y + seePoint.Height
            if (Y_BX_value < popViewHeight) {
                // 锚定View底部与父View底部之间的距离
                return popViewHeight - Y_BX_value;
            } else {
                return 0;
            }
        } else {
            // For a Y of 0 or less, e.g. height 50 and root height 800 give 750.
            return popViewHeight - viewHeight;
        }
    }
}
