/*
 * Describes a landmark by its type text, numeric id, name and numeric type id.
 */
package com.autonavi.gbl.search.model;

/**
 * 地标搜索通用模板
 *
 */
public class SearchCommonTemplate {
    // 地标类型
    public String type;
    // 地标ID
    public int id;
    // 地标名称
    public String name;
    // 地标类型ID
    public int typeId;

    /**
     * Both ids start at 0 and both texts at "", so nothing is null by default.
     */
    public SearchCommonTemplate() {
        type = "";
        id = 0;
        name = "";
        typeId = 0;
    }

    public SearchCommonTemplate(String type, int id, String name, int typeId) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.typeId = typeId;
    }
}
