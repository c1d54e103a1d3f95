package com.autonavi.minimap.searchservice.network;

import com.autonavi.common.Callback;

/**
 * A network callback that takes the raw response bytes as they are, without parsing them;
 * errors arrive as a code and a message.
 */
public abstract class NetWorkCallBackJsonData implements Callback<byte[]> {

    /** The request failed with the code and message. */
    public abstract void error(int errorCode, String errorMsg);

    @Override
    public abstract void error(Throwable ex, boolean isOnCallback);

    @Override
    public abstract void callback(byte[] data);
}
