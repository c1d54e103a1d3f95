package com.autonavi.minimap.ime.listener;

/**
 * Lets an input adapter change the state of the soft keys of the board.
 */
public interface InputSoftKeyInterface {

    void onSetSoftKeyEnabled(int keyCode, boolean enabled);

    void onSetSoftKeySelected(int keyCode, boolean selected);

    boolean onIsSoftKeySelected(int keyCode);

    void onSetSoftKeyUpperOrLower(int type);
}
