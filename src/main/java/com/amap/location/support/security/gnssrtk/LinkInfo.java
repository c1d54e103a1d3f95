package com.amap.location.support.security.gnssrtk;

/**
 * Link (correction stream) state handed to the native RTK solver (NativeCore.rtknchip).
 */
public class LinkInfo {
}
