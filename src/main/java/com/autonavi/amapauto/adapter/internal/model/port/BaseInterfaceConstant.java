/*
 * Gathers six key interfaces so any of their keys reads as BaseInterfaceConstant.NAME.
 */
package com.autonavi.amapauto.adapter.internal.model.port;

public class BaseInterfaceConstant
        implements BasemapInterfaceConstant, CommonInterfaceConstant, DriveInterfaceConstant, MainInterfaceConstant, OfflineInterfaceConstant, SearchInterfaceConstant {
}
