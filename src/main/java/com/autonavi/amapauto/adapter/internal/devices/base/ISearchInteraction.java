/*
 * Lets the adapter flag a search keyword as special, returning true.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

public interface ISearchInteraction {
    boolean isSpecialKeyWords(String keyword);
}
