package com.autonavi.gbl.biz;

import com.autonavi.gbl.biz.model.EaglStyle;

/**
 * This is an interface only; each implementation decides what happens on calls made before
 * initEagleEye or after destroyEagleEye. The inch parameter of setEagleDensityDpi is a boolean,
 * not a size.
 */
public interface IEagleEyeService {
    /**
     * 初始化业务逻辑
     */
    void initEagleEye(EaglStyle style);

    /**
     * 销毁业务逻辑
     */
    void destroyEagleEye();

    /**
     * 绘制鹰眼路线
     */
    void drawEagleyeRoute();

    /**
     * 设置鹰眼地图显示
     * @param mode 鹰眼重绘模式
     */
    void setEagleMapShowMode(int mode);

    /**
     * 设置鹰眼图可见性
     * @param visible 可见性
     */
    void setEagleEyeVisible(boolean visible);

    /**
     * 获取鹰眼状态
     * @param mode 请求类型
     * @return 结果
     */
    boolean getEagleEyeStatus(int mode);

    /**
     * 调整鹰眼位置
     * @param style 鹰眼样式
     * @param isVisible 当前导航状态是否可以展示鹰眼
     */
    void adjustEaglePosition(EaglStyle style, boolean isVisible);

    /**
     * 设置mapView的显示dpi
     * @param screenRatio 比例系数
     * @param screenWidth 屏幕宽度
     * @param ppi 分辨率
     * @param inch 屏幕尺寸
     */
    void setEagleDensityDpi(float screenRatio, int screenWidth, float ppi, boolean inch);
}
