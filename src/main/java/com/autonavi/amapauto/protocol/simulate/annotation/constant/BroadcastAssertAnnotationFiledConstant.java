package com.autonavi.amapauto.protocol.simulate.annotation.constant;

/**
 * function:  广播协议注解字段常量定义<br/>
 */
public class BroadcastAssertAnnotationFiledConstant {

    /**
     * 协议ID(对应ID)
     */
    public static final String PROTOCOL_ID = "protocolId";

    /**
     * int取值列表
     */
    public static final String INT_VALUES = "intValues";

    /**
     * 基本类型 String,int...
     */
    public static final String BASE_TYPE = "baseType";

    /**
     * double取值列表
     */
    public static final String DOUBLE_VALUES = "doubleValues";

    /**
     * 是否是经纬度，1表示是，0表示不是
     */
    public static final String IS_LON_LAT = "isLonLat";

    /**
     * 是否必填，1表示必填，0表示不是
     */
    public static final String IS_MUST_FILL = "isMustFill";

    /**
     * 表示double最大值
     */
    public static final String MAX_DOUBLE_VALUE = "maxDoubleValue";

    /**
     * 表示double最小值
     */

    public static final String MIN_DOUBLE_VALUE = "minDoubleValue";


    /**
     * 表示int最小值
     */
    public static final String MIN_VALUE = "minValue";

    /**
     * 表示int最大值
     */
    public static final String MAX_VALUE = "maxValue";


    /**
     * 支持的版本
     */
    public static final String SUPPORT_VERSION = "supportVersion";






}
