package com.amap.location.support.security.gnssrtk;

/**
 * Solution of the native RTK solver (NativeCore.rtknchip fills it).
 */
public class RtkSolM {
}
