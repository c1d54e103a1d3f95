package com.amap.location.offline.mini;

/**
 * 离线定位配置参数
 */
public class CacheConfig {

    // 总开关
    public static boolean enabled = true;

    // 基站采集有效时长
    public static int maxCellAgeMillis = 600000;

    // wifi采集有效时长
    public static int maxWifiAgeMillis = 60000;

    // 辅基站查询参数，精度在1500以内时使用
    public static int fineMatchLimit = 80;

    // 辅基站查询参数，精度在1500到2000之间时使用
    public static int midMatchLimit = 60;

    // 辅基站查询参数，精度在2000到3000之间时使用
    public static int coarseMatchLimit = 40;

    // 基站wifi有效时间
    public static long maxRecordAgeMillis = 3024000L;

    // 基站wifi可以存储的记录数
    public static int maxCacheSize = 100000;

}
