package com.autonavi.socol;

/**
 * Told when the plugin's text or state shown on screen changes.
 */
public interface ISocolUpdateView {
}
