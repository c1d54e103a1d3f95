package com.autonavi.gbl.utilcomponent.model;

/**
 * 公用结构、枚举定义等。
 */
public class UtilModel {

}
