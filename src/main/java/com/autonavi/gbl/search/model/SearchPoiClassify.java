/*
 * Holds one classification filter: its name, the currently selected value, the candidate
 * categories and a ctype command string. The no-argument constructor empties the strings but
 * leaves category null.
 */
package com.autonavi.gbl.search.model;

public class SearchPoiClassify {
    public String checkedvalue; // 当前被选中的值
    public SearchClassifyCategory[] category; // 类别数据
    public String name;
    public String ctype; // ctype 作为命令通道下发

    public SearchPoiClassify() {
        this.checkedvalue = "";
        this.name = "";
        this.ctype = "";
    }

    public SearchPoiClassify(String checkedvalue, SearchClassifyCategory[] category, String name, String ctype) {
        this.checkedvalue = checkedvalue;
        this.category = category;
        this.name = name;
        this.ctype = ctype;
    }

}
