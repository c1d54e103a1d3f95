/*
 * String keys, each valued with its own field name, covering display, sound, zoom, back key and
 * alive-notice settings; BaseInterfaceConstant inherits them.
 */
package com.autonavi.amapauto.adapter.internal.model.port;

public interface MainInterfaceConstant {
    String IS_OPEN_SOCOL = "IS_OPEN_SOCOL"; //是否开启socol
    String IS_SHOW_SPEED = "IS_SHOW_SPEED"; //是否显示车机的地图速度
    String IS_SHOW_BROADCAST_MSG_ITEM = "IS_SHOW_BROADCAST_MSG_ITEM";
    String IS_OPEN_HANDWARE_ACCELERATED = "IS_OPEN_HANDWARE_ACCELERATED";
    String IS_NEED_PLAY_SOUNDEFFECT = "IS_NEED_PLAY_SOUNDEFFECT";
    String IS_NEED_SHOW_TEST_VERSION_TIP = "IS_NEED_SHOW_TEST_VERSION_TIP";
    String GET_ZOOM_SCALE_RATIO = "GET_ZOOM_SCALE_RATIO";
    /**
     * Unlike the other keys here, this name starts with neither IS_ nor GET_.
     */
    String BACK_KEY_DOUBLE_CLICKED = "BACK_KEY_DOUBLE_CLICKED";//是否双击了返回键
    String GET_SEND_NAVI_ALIVE_FPS = "GET_SEND_NAVI_ALIVE_FPS";//发送导航存活通知的频率
    String IS_NEED_FACTORY_VALUE_BEFORE_CANNING = "IS_NEED_FACTORY_VALUE_BEFORE_CANNING";//灌装前是否需要恢复出厂设置
}
