// Stand-in for the device-id SDK's aid callback: the listener type that UTDevice.getAidAsync takes.
package com.ut.device;

public interface AidCallback {
}
