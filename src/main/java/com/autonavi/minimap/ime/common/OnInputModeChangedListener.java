package com.autonavi.minimap.ime.common;

/**
 * Listener set on the input-method window for changes of the input mode.
 */
public interface OnInputModeChangedListener {
}
