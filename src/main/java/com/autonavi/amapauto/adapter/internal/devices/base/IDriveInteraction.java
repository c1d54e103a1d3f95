/*
 * One drive hook, startICall, taking no arguments and returning nothing.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

public interface IDriveInteraction {
    void startICall();
}
