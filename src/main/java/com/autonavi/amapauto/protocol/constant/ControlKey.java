package com.autonavi.amapauto.protocol.constant;

/**
 * Compile-time constant, inlined into users; changing it needs them recompiled.
 */
public class ControlKey {
    public static final boolean JSON_STR_ON = true;      // 是否JSON格式开启 JSON 開く
}
