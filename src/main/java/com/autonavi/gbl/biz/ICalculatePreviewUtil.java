/*
 * Computes preview bounding boxes for the map. getPreviewRect derives a longitude/latitude box in
 * Java from a list of points. The three bound methods hand a route, a route result or a point set
 * to static native methods on IBizLayerService, which fill the caller's outRect and return a
 * status code.
 */
package com.autonavi.gbl.biz;

import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.PathPoints;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;

import java.util.ArrayList;

public class ICalculatePreviewUtil {

    /**
     * 计算包含所有点的预览范围框
     * @param LocationOrMarkerList 中心点资源点集
     * @return RectDouble 经度最小值、经度最大值、纬度最大值、纬度最小值组成的范围框
     */
    public static RectDouble getPreviewRect(ArrayList<BizPointBaseData> LocationOrMarkerList) {
        // Allocated up front, but returned only when the list has at least one element and the
        // first position is not null.
        RectDouble temp = new RectDouble();

        if (LocationOrMarkerList != null && LocationOrMarkerList.size() > 0) {
            //首个点位置为空时返回null
            if (LocationOrMarkerList.get(0).position == null) {
                return null;
            }
            // The box is seeded from the first point, so a single point yields a zero-size box.
            // For example, points at (lon 116.3, lat 39.9) and (116.5, 39.8) end as left 116.3,
            // right 116.5, top 39.9, bottom 39.8.
            temp.left = LocationOrMarkerList.get(0).position.lon;
            temp.right = LocationOrMarkerList.get(0).position.lon;
            temp.top = LocationOrMarkerList.get(0).position.lat;
            temp.bottom = LocationOrMarkerList.get(0).position.lat;
            // The loop visits the first point again, which cannot change the seeded box. top keeps
            // the larger latitude and bottom the smaller.
            for (BizPointBaseData baseData : LocationOrMarkerList) {
                //经纬度点空指针则跳过
                if (baseData.position != null) {
                    temp.left = Math.min(temp.left, baseData.position.lon);
                    temp.right = Math.max(temp.right, baseData.position.lon);
                    temp.top = Math.max(temp.top, baseData.position.lat);
                    temp.bottom = Math.min(temp.bottom, baseData.position.lat);
                }
            }
            return temp;
        }
        // Null or empty input also gives null, so callers must handle null before using the box.
        return null;
    }

    /* 计算包含单条路线的Bound范围框
     * @param variantPath 路线
     * @param outRect 包含本条路线的Bound范围框
     * @return int
     */
    public static int getOnePathBound(VariantPath variantPath, RectDouble outRect) {
        // outRect is filled in place by the native call, and its int result is passed back
        // unchanged.
        return IBizLayerService.nativeGetOnePathBound(variantPath, outRect);
    }

    /* 计算包含算路结果的Bound范围框
     * @param pathResult 算路结果
     * @param outRect 包含算路结果的Bound范围框
     * @return int
     */
    public static int getPathResultBound(PathResult pathResult, RectDouble outRect) {
        return IBizLayerService.nativeGetPathResultBound(pathResult, outRect);
    }

    /* 计算包含路线点集的Bound范围框
     * @param pathPoints 路线点集
     * @param outRect 包含路线点集的Bound范围框
     * @return int
     */
    public static int getPathPointsBound(PathPoints pathPoints, RectDouble outRect) {
        return IBizLayerService.nativeGetPathPointsBound(pathPoints, outRect);
    }


    @JniNativeMethod(parameters = {"path", "outRect"})
    private static native int nativeGetOnePathBound(VariantPath variantPath, RectDouble outRect);

    @JniNativeMethod(parameters = {"pathPoints", "outRect"})
    private static native int nativeGetPathPointsBound(PathPoints pathPoints, RectDouble outRect);

    @JniNativeMethod(parameters = {"pathResult", "outRect"})
    private static native int nativeGetPathResultBound(PathResult pathResult, RectDouble outRect);

}
