/*
 * Kinds of point of interest: default, home or company.
 */
package com.autonavi.auto.search.util;

public final class ThirdPartSearchUtil {

    public enum PoiType {
        DEFAULT,
        HOME,
        COMPANY
    }
}
