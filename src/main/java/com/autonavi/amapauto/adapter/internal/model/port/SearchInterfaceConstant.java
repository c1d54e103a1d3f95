/*
 * String keys for search settings, each valued with its own field name and reachable through
 * BaseInterfaceConstant.
 */
package com.autonavi.amapauto.adapter.internal.model.port;

public interface SearchInterfaceConstant {
    String IS_SPECICAL_KEY = "IS_SPECICAL_KEY"; //是否是特殊的Key
    String GET_SPEDIFIC_DATA_PATH = "GET_SPEDIFIC_DATA_PATH"; //获取特殊的数据包路径
    String GET_AROUND_SEARCH_FILE = "GET_AROUND_SEARCH_FILE"; //获取周边搜索文件
    String IS_ENABLE_SPECIAL_ITEM_ON_SEARCH = "IS_ENABLE_SPECIAL_ITEM_ON_SEARCH"; // 是否在搜索界面启用特殊条目
}
