package com.amap.location.support.app;

/**
 * A part of the location SDK that is set up once and released when it is no longer used.
 */
public interface IModule {

    void init();

    void release();
}
