/*
 * Declares no keys, and BaseInterfaceConstant does not implement it.
 */
package com.autonavi.amapauto.adapter.internal.model.port;

public interface InputMethodInterfaceConstant {
}
