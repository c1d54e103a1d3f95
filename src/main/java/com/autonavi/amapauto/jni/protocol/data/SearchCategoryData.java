package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * A filter category that the search offers (for example brand or distance), with its choices.
 */
public class SearchCategoryData {

    public String name;
    public String ctype;
    public String checkedvalue;
    public ArrayList<SearchCategoryItemData> itemDataList;

    @Override
    public String toString() {
        return "SearchCategoryData{" + "name=" + name + ", "
                + "ctype=" + ctype + ", "
                + "checkedvalue=" + checkedvalue + ", "
                + "itemDataList=" + itemDataList + "}";
    }
}
