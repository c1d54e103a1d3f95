package com.autonavi.minimap.ime.widget.sofkey;

/**
 * A key of the soft keyboard: a view that carries the key code it sends.
 */
public interface SoftKey {

    void setKeyCode(int keyCode);

    int getKeyCode();
}
