package com.autonavi.socol;

/**
 * Told when the plugin's availability changes.
 */
public interface ISocolAvailableChangedListener {
}
