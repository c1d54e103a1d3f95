package com.autonavi.gbl.aos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * Answer of the engine to a GJavaAosRequest; it carries the handle that excuteRequest returned
 * for that request.
 */
@JniDto
public class GJavaAosResponse
{
    private int mReqHandle = -1;

    public GJavaAosResponse()
    {
    }

    public GJavaAosResponse(int reqHandle)
    {
        mReqHandle = reqHandle;
    }

    public int getReqHandle()
    {
        return mReqHandle;
    }
}
