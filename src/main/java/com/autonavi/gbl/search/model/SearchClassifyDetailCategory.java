package com.autonavi.gbl.search.model;

/**
 * 泛搜明细分类: one choice of a classify category, with its own sub-choices.
 */
public class SearchClassifyDetailCategory {
    // 显示字段的名字
    public String name;
    // 显示字段的值
    public String value;
    // 扩展显示
    public String display;
    // 子分类
    public SearchClassifyDetailCategory[] category;

    public SearchClassifyDetailCategory() {
        name = "";
        value = "";
        display = "";
    }

    public SearchClassifyDetailCategory(String name, String value, String display, SearchClassifyDetailCategory[] category) {
        this.name = name;
        this.value = value;
        this.display = display;
        this.category = category;
    }
}
