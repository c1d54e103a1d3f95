/*
 * Describes one classification group for broad search: a default, a display name and value, the
 * alias to return, a multi-select setting, extra display text and an array of detail categories.
 */
package com.autonavi.gbl.search.model;

/**
 * 泛搜分类信息
 *
 */
public class SearchClassifyCategory {
    // 默认值
    public String defaults;
    // 显示字段的名字
    public String name;
    // 显示字段的值
    public String value;
    // 要返回信息的名字
    public String alias;
    // 是否允许重复选择
    public String multiselect;
    // 扩展显示，在右侧，文本超出用...表示
    public String display;
    // 明细分类信息
    public SearchClassifyDetailCategory[] category;

    /**
     * multiselect is kept as text, not a boolean, and category stays null here while the six
     * strings become "".
     */
    public SearchClassifyCategory() {
        defaults = "";
        name = "";
        value = "";
        alias = "";
        multiselect = "";
        display = "";
    }

    public SearchClassifyCategory(String defaults, String name, String value, String alias, String multiselect, String display, SearchClassifyDetailCategory[] category) {
        this.defaults = defaults;
        this.name = name;
        this.value = value;
        this.alias = alias;
        this.multiselect = multiselect;
        this.display = display;
        this.category = category;
    }
}
