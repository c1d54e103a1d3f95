package com.autonavi.amapauto.protocol.model.item;

/**
 * function: 导航操作动作类型定义<br/>
 */
public class NaviOperaActionType {

    /**
     * 取消引导
     */
    public static final int CANCEL_GUIDING = 0;

    /**
     * 浏览(查看)路线
     */
    public static final int VIEW_PREVIEW = 1;

    /**
     * 重算路线
     */
    public static final int REFRESH_ROUTE = 2;
}
