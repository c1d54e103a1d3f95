/*
 * Serializable set of string parameters for one offline search: keyword, region code and its
 * pinyin, data path and coordinates.
 */
package com.autonavi.minimap.searchservice.inner.offline;

import java.io.Serializable;

public class OfflineSearchMode implements Serializable {

    public String strKeyWord;
    public String strAdCode;
    public String strAdCodePinyin;
    public String strDataPath;
    public String strLongitude;
    public String strLatitude;

}
