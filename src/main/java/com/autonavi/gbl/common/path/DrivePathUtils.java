package com.autonavi.gbl.common.path;

import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.drive.accessor.DriveLinkAccessor;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.model.Camera;
import com.autonavi.gbl.common.path.drive.model.Camera3d;
import com.autonavi.gbl.common.path.drive.model.LightBarItem;
import com.autonavi.gbl.common.path.drive.model.PathCamera;
import com.autonavi.gbl.common.path.drive.model.PathCamera3d;
import com.autonavi.gbl.common.path.model.DecodeRouteDataResult;
import com.autonavi.gbl.common.path.model.result.PathResult;

/**
 * 此工具类封装了底层驾车路径相关的接口。
 */
public class DrivePathUtils {

    /**
     * 针对导航路线上这一整条路线获取其上的所有摄像头
     *
     * @param drivePath 驾车路径访问器
     * @return 摄像头数据
     */
    public static PathCamera[] getAllCameras(DrivePathAccessor drivePath) {
        // A null accessor returns null without calling native code, so callers have to handle a
        // null array.
        if (drivePath == null)
            return null;
        return nativeGetAllCameras(drivePath);
    }

    /**
     * 针对导航路线上这一整条路线获取其上的所有3D摄像头
     *
     * @param drivePath 驾车路径访问器
     * @return 摄像头数据
     */
    public static PathCamera3d[] getAll3DCameras(DrivePathAccessor drivePath) {
        if (drivePath == null)
            return null;
        return nativeGetAll3DCameras(drivePath);
    }

    /**
     * 根据2D摄像头对象获取3D摄像坐标信息。
     *
     * @param driveLink 驾车分段访问器
     * @param camera2D  摄像头对象
     * @return 摄像头数据
     */
    public static Camera3d convertCameraTo3DCamera(DriveLinkAccessor driveLink, Camera camera2D) {
        // Returns null if either argument is null; the native conversion runs only with both
        // present.
        if (driveLink == null || camera2D == null)
            return null;
        return nativeConvertCameraTo3DCamera(driveLink, camera2D);
    }

    /**
     * 获取一条路径上的所有红绿灯所在位置
     *
     * @param drivePath 驾车路径访问器
     * @return 每个红绿灯的位置点，放在一个数组中返回
     */
    public static Coord2DDouble[] getAllTrafficLights(DrivePathAccessor drivePath) {
        if (drivePath == null)
            return null;
        return nativeGetAllTrafficLights(drivePath);
    }

    /**
     * 获取一条路径上的所有路口灯条放大图
     *
     * @param drivePath 驾车路径访问器
     * @return LightBarItem 灯条元素数组
     */
    public static LightBarItem[] getLightBarItems(DrivePathAccessor drivePath) {
        if (drivePath == null)
            return null;

        return nativeGetLightBarItems(drivePath);
    }

    /**
     * 解析路径数据
     *
     * @param buffer 路线数据
     * @return DecodeRouteDataResult 见DecodeRouteDataResult注释
     */
    public static DecodeRouteDataResult decodeRouteData(byte[] buffer) {
        // A null buffer returns null itself, not a result object with an error code, so callers
        // must check for null before reading errrCode.
        if (buffer == null)
            return null;
        DecodeRouteDataResult decodeRouteDataResult = new DecodeRouteDataResult();
        // This one-element array serves as an out parameter. Slot 0 starts as null, so mResult
        // stays null unless native code stores a path there.
        PathResult[] pathResultArray = new PathResult[1];
        int errorCode = nativeDecodeRouteData(buffer, pathResultArray);
        decodeRouteDataResult.mResult = pathResultArray[0];
        // The error code is stored whatever the outcome, so check it before relying on mResult.
        decodeRouteDataResult.errrCode = errorCode;
        return decodeRouteDataResult;

    }

    /**
     * 根据2D摄像头对象获取3D摄像坐标信息。
     *
     * @param driveLink 驾车分段访问器
     * @param camera2D  摄像头对象
     * @return 摄像头数据
     */
    @JniNativeMethod(parameters = {"driveLink", "camera2D"})
    static native Camera3d nativeConvertCameraTo3DCamera(DriveLinkAccessor driveLink, Camera camera2D);

    /**
     * 解析路径数据
     *
     * @param buffer     路线数据
     * @param pathResult out参数，路线详细结构体见PathResult
     * @return 错误码
     */
    @JniNativeMethod(parameters = {"buffer", "pathResult"})
    static native int nativeDecodeRouteData(byte[] buffer, PathResult[] pathResult);

    /**
     * 针对导航路线上这一整条路线获取其上的所有3D摄像头
     *
     * @param drivePath 驾车路径访问器
     * @return 摄像头数据
     */
    @JniNativeMethod(parameters = {"drivePath"})
    static native PathCamera3d[] nativeGetAll3DCameras(DrivePathAccessor drivePath);

    /**
     * 针对导航路线上这一整条路线获取其上的所有摄像头
     *
     * @param drivePath 驾车路径访问器
     * @return 摄像头数据
     */
    @JniNativeMethod(parameters = {"drivePath"})
    static native PathCamera[] nativeGetAllCameras(DrivePathAccessor drivePath);

    /**
     * 获取一条路径上的所有红绿灯所在位置
     *
     * @param drivePath 驾车路径访问器
     * @return 每个红绿灯的位置点，放在一个数组中返回
     */
    @JniNativeMethod(parameters = {"drivePath"})
    static native Coord2DDouble[] nativeGetAllTrafficLights(DrivePathAccessor drivePath);

    /**
     * 获取一条路径上的所有路口灯条放大图
     *
     * @param drivePath 驾车路径访问器
     * @return LightBarItem 灯条元素数组
     */
    @JniNativeMethod(parameters = {"drivePath"})
    static native LightBarItem[] nativeGetLightBarItems(DrivePathAccessor drivePath);
}
