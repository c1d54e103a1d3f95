package com.autonavi.minimap.navigation.ui;

/**
 * A state a guidance view can show, with the code the guide engine uses for it.
 */
public interface ViewState {
    int stateCode();
}
