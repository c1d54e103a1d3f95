package com.autonavi.socol;

/**
 * Told when the plugin is switched on or off.
 */
public interface ISocolToggle {
}
