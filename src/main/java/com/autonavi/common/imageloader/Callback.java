package com.autonavi.common.imageloader;

/**
 * Told when an image request that loads into a view has finished: onSuccess once the image is
 * shown, onError when it could not be loaded.
 */
public interface Callback {
    void onSuccess();

    void onError();
}
