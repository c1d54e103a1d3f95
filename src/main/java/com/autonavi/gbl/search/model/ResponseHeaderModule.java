/*
 * Holds the header of a search HTTP response: the structure version, a success flag, an error code
 * and message, a timestamp, whether the data is online, and an offline response type.
 */
package com.autonavi.gbl.search.model;

/**
 * @brief    搜索Http请求返回的头部元素
 * @details  来自server返回的数据
 */
public class ResponseHeaderModule {
    // 此版本号为该Pb文件的版本, 和数据返回无关, 只和数据结构有关  string
    public String Version;
    // 是否成功.TRUE或者FALSE  bool
    public boolean Result;
    // 返回码  int
    public int ErrorCode;
    // 出错信息.返回错误时,此字段值可以为英文返回错误信息, 正确时默认值为success  string
    public String ErrorMessage;
    // 时间戳  int
    public int timeStamp;
    // 是否是在线数据  bool
    public boolean IsOnLine;
    // 离线数据返回类型  int
    public int OfflineResponseType;

    /**
     * The defaults mark the header as unsuccessful and offline, with code 0, timestamp 0 and empty
     * strings.
     */
    public ResponseHeaderModule() {
        Version = "";
        Result = false;
        ErrorCode = 0;
        ErrorMessage = "";
        timeStamp = 0;
        IsOnLine = false;
        OfflineResponseType = 0;
    }

    public ResponseHeaderModule(String version, boolean result, int errorCode, String errorMessage, int timeStamp, boolean isOnLine, int offlineResponseType) {
        Version = version;
        Result = result;
        ErrorCode = errorCode;
        ErrorMessage = errorMessage;
        // timeStamp needs "this." because its parameter has the same name, while the other fields
        // differ from their parameters in case, so plain assignment reaches them.
        this.timeStamp = timeStamp;
        IsOnLine = isOnLine;
        OfflineResponseType = offlineResponseType;
    }
}
