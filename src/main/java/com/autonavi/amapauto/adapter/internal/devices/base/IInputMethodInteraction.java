/*
 * Supplies input-method heights as an int array to the adapter.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

public interface IInputMethodInteraction {
    int[] inputMethodHeightArray();
}
