package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * One choice of a search filter category; a choice may have sub-choices.
 */
public class SearchCategoryItemData {

    public String name;
    public String value;
    public ArrayList<SearchCategoryItemData> itemDataList;

    @Override
    public String toString() {
        return "SearchCategoryItemData{" + "name=" + name + ", "
                + "value=" + value + ", "
                + "itemDataList=" + itemDataList + "}";
    }
}
