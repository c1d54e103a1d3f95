package com.ut.device;

import android.content.Context;

import unnamed.DeviceIdUtils;
import unnamed.DeviceConfigStore;

/**
 * UTDevice - 设备ID门面
 *
 * @see DeviceIdUtils 设备标识符获取
 * @see DeviceConfigStore 扩展因子设置
 */
public class UTDevice {

    /**
     * 获取设备唯一标识符(UTDID)
     *
     * @param context Application Context
     * @return 设备唯一标识符
     */
    public static String getUtdid(Context context) {
        // Nothing is cached here; every call goes to DeviceIdUtils.
        return DeviceIdUtils.getDeviceId(context);
    }

    /**
     * 获取备用设备唯一标识符(UTDID)
     *
     * @param context Application Context
     * @return 设备唯一标识符
     */
    @Deprecated
    public static String getUtdidForUpdate(Context context) {
        // Calls getDeviceIdFallback, not getDeviceId, so callers should not assume it returns the
        // same value as getUtdid.
        return DeviceIdUtils.getDeviceIdFallback(context);
    }

    /**
     * 设置设备指纹扩展因子
     *
     * @param factor 扩展因子
     */
    public static void setExtendFactor(String factor) {
        // factor is passed on unchecked, so null or empty values reach DeviceConfigStore as they
        // are.
        DeviceConfigStore.setExtendFactor(factor);
    }

    /**
     * 获取应用标识(aid)
     *
     * <p>该方法已废弃,不使用参数,固定返回空字符串
     *
     * @param appKey 不使用
     * @param appSecret 不使用
     * @param context 不使用
     * @return 固定返回空字符串
     */
    @Deprecated
    public static String getAid(String appKey, String appSecret, Context context) {
        return "";
    }

    /**
     * 异步获取应用标识(aid)
     *
     * <p>该方法已废弃,不做任何事,也不调用回调
     *
     * @param appKey 不使用
     * @param appSecret 不使用
     * @param context 不使用
     * @param callback 不使用
     */
    @Deprecated
    public static void getAidAsync(String appKey, String appSecret, Context context, AidCallback callback) {
        // 废弃方法,不处理任何参数
    }

}
