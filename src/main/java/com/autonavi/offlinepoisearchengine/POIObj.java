package com.autonavi.offlinepoisearchengine;

import java.util.ArrayList;
import java.util.List;

/**
 * A POI of the offline POI engine: id, name, address, phone, area, type codes and the point to
 * navigate to (level-20 pixel x and y), plus where the typed keyword matched in the name.
 */
public class POIObj extends PoiBase {
    public String strPID;
    public String strName;
    public String strAddr;
    public String strTel;
    /** 行政区编码，-1 表示未知 */
    public int nAdcode = -1;
    /** 导航点 */
    public int nXNavi;
    public int nYNavi;
    /** 关键字在名称中的位置和长度 */
    public int nSugPos;
    public int nSugLen;
    /** 类型编码 */
    public int[] nTypeCode;

    public POIObj() {
    }

    public POIObj(String strName, String strAddr, double dLon, double dLat) {
        super(dLon, dLat);
        this.strName = strName;
        this.strAddr = strAddr;
    }

    public int[] getTyeCode() {
        return nTypeCode;
    }

    /**
     * The names of the type codes, from the type list the engine loaded; codes it does not know
     * are left out.
     */
    public List<String> getTypeName() {
        List<String> names = new ArrayList<String>();
        if (nTypeCode != null) {
            for (int code : nTypeCode) {
                String name = OfflinePoiSearchEngine.getTypeName(code);
                if (name != null) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
