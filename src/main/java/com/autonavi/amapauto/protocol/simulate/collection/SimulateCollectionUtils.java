package com.autonavi.amapauto.protocol.simulate.collection;

import com.autonavi.amapauto.utils.Logger;

import unnamed.hr;
import unnamed.hz;

/**
 * Desc: 数据采集的入口类
 */
public class SimulateCollectionUtils {
    private static final String TAG = "[ALSimulate] SimulateCollectionUtils";

    // 日志模块(请不要修改)
    private static final String MODULE_NAME = "AUTO_AL";

    // 数据采集序列号(请不要修改)
    private static final int COLLECTION_ID_RESULT = 100000077;

    /**
     * 采集触发次数
     */
    private static int sTriggerNum = 0;

    /**
     * Handed to hz.a only on the four-argument path below; this class never enforces it itself.
     */
    private static final int MAX_LIMIT = 100;// 允许最多采集的次数

    /**
     * 数据采集,若需采集其他类型的数据,需在此增加接口函数
     *
     * @param broadType    以微升级为例,故此处以 type 标识
     * @param backConnName 后缀名
     * @param data         数据
     */
    public static void collectProtocolInfoInner(int broadType, String backConnName, String data) {
        // Every public call ends its record with CURRENT_VERSION, so changing that constant
        // changes all later records.
        collectProtocolInfoInner(broadType, backConnName, data, CollectionVersion.CURRENT_VERSION);
    }

    /**
     * @param broadType    以微升级为例,故此处以 type 标识
     * @param backConnName 后缀名
     * @param data         数据
     * @param curVersion   当前的版本
     */
    private static void collectProtocolInfoInner(int broadType, String backConnName, String data, String curVersion) {
        // 前缀
        final String collectionSubInfo = "[%d][4][%d][%s][%s][%s]";
        // 例如 [100000077][4][0][backConnName][data][202004281140]  最后一段为数据采集的版本
        String format = String.format(collectionSubInfo, COLLECTION_ID_RESULT, broadType, backConnName, data, curVersion);

        // Counts every call and is only logged; it never stops collection and is never reset.
        sTriggerNum++;
        Logger.d(TAG, "format = {?}, sTriggerNum = {?}", format, sTriggerNum);
        // When hr.a() returns 460 or more, MAX_LIMIT is passed as well; otherwise the
        // three-argument call is used.
        if (hr.a() >= 460) {
            hz.a(MODULE_NAME, COLLECTION_ID_RESULT, format, MAX_LIMIT);
        } else {
            hz.a(MODULE_NAME, COLLECTION_ID_RESULT, format);
        }
        Logger.d(TAG, "after collectData");
    }
}
