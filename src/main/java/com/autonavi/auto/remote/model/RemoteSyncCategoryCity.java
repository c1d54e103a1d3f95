/*
 * Groups AbstractSyncCity entries under one category. categoryType holds one of the CATEGORY_
 * constants, though nothing here checks it. childCities starts as an empty list, so callers can
 * add to it without a null check.
 */
package com.autonavi.auto.remote.model;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;

public class RemoteSyncCategoryCity {
    public static final int CATEGORY_CURRENT_CITY = 1;
    public static final int CATEGORY_JCB = 3;
    public static final int CATEGORY_OTHER_CITY = 2;
    public AdminRegion adminRegion;
    public List<AbstractSyncCity> childCities = new ArrayList<>();
    public String categoryName;
    public int categoryType;
    public String pinyin;

    @Override
    public String toString() {
        return "RemoteSyncCategoryCity{categoryType=" + this.categoryType + ", pinyin='" + this.pinyin + '\'' + ", categoryName='" + this.categoryName + '\'' + '}';
    }
}
