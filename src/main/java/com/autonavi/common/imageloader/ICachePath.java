/*
 * Declares one accessor that supplies a cache location string.
 */
package com.autonavi.common.imageloader;

public interface ICachePath {
    public String getCachePath();
}
