/*
 * Holds NaviMode, an enum whose three constants serve as navigation map modes.
 */
package com.autonavi.minimap.navigation.control;

public final class NavigationUIControl {

    public enum NaviMode {
        head3d,
        head2d,
        north2d
    }
}
