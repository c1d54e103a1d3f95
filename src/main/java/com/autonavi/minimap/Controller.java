/*
 * Each Controller construction runs AppInitializer.init before the object is returned.
 */
package com.autonavi.minimap;

import proguard.annotation.Keep;

import unnamed.AppInitializer;

@Keep
public class Controller {

    public Controller() {
        AppInitializer.init();
    }
}
