/*
 * Defines byte codes 1 to 3 for navigation scenes, plus an empty annotation.
 */
package com.autonavi.amapauto.jni.protocol;

public interface NaviScene {
    public static final byte SCENE_IMMERSE = 2;
    public static final byte SCENE_OPER = 1;
    public static final byte SCENE_PREVIEW = 3;

    public @interface NaviSceneVal {
    }
}
