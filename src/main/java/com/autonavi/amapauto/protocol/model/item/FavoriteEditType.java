package com.autonavi.amapauto.protocol.model.item;

/**
 * function: 我的收藏编辑类型定义<br/>
 */
public class FavoriteEditType {

    /**
     * 新增或者修改
     */
    public static final int ADD_OR_UPDATE = 0;
    /**
     * 删除
     */
    public static final int DELETE = 1;
}
