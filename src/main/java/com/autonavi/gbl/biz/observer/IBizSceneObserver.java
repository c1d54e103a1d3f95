package com.autonavi.gbl.biz.observer;

/**
 * 主图业务场景通知接口
 */
public interface IBizSceneObserver {

    /**
     * 主图预览区域高度变化通知回调
     * @param isPreview true：设置为预览态 false：关闭预览态
     */
    void onPreviewStatusChange(boolean isPreview);
}
