package com.autonavi.amapauto.protocol.simulate.constant;

/**
 * Values are compared with equals against the caller's source name; renaming any constant changes
 * which sources are skipped. The empty string makes a blank calling package skipped by the Model
 * filter only.
 */
public class PackageNameDefine {
    /**
     * AIDL--ModelClass方式的模拟源
     */
    public static class AidlModelPackageName {
        // 模拟源 : sdk client 包名
        public static final String SIMULATE_SOURCE_MODEL_SDK_CLIENT = "com.autonavi.amapauto.autoprotocolsdk";
        // 模拟源 : simulate client 包名
        public static final String SIMULATE_SOURCE_MODEL_SIMULATE_CLIENT = "com.amapauto.autonavi.modelsimulate.client";
        // 模拟源 : 网易移动游戏自动化测试框架 包名
        public static final String SIMULATE_SOURCE_NETEASE_OPEN_POCO_SERVICE = "com.netease.open.pocoservice";
        // 在执行poco服务时,AL收到的callingPackageName为""
        public static final String SIMULATE_SOURCE_NETEASE_OPEN_POCO_SERVICE_EMPTY = "";
    }

    /**
     * AIDL--JSON方式的模拟源
     */
    public static class AidlJsonPackageName {
        // 模拟源: sdk client 包名
        public static final String SIMULATE_SOURCE_JSON_SDK_CLIENT = "com.auto.jsonsdk.client";
        // 模拟源 simulate client 包名
        public static final String SIMULATE_SOURCE_JSON_SIMULATE_CLIENT = "com.amapauto.autonavi.jsonsimulate.client";
        // 模拟源 网易移动游戏自动化测试框架 poco service 包名
        public static final String SIMULATE_SOURCE_POCO_SERVICE = "pocoservice";
    }

    /**
     * 广播方式的模拟源
     */
    public static class BroadcastPackageName {
        // 模拟源 AL
        public static final String SIMULATE_SOURCE_AL = "ALSelf";
        // 模拟源 AutoHelper
        public static final String SIMULATE_SOURCE_AUTO_HELPER = "AutoHelper";
        // 模拟源 自动化测试框架
        public static final String SIMULATE_SOURCE_ATF = "atf";
    }
}
