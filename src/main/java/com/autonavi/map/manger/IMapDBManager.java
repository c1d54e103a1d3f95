/*
 * Declares a paired open and close for the map database.
 */
package com.autonavi.map.manger;

/**
  * 包含用于打开/关闭图标使用的sqlite数据库的调用.
  */
public interface IMapDBManager
{
    public void mapOpenMapDB();
    public void mapCloseMapDB();
}
