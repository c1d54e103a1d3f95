/*
 * Holds an int type and a boolean for a protocol message whose id is fixed at 10074, and copies
 * both into a new Intent.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.main;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class ZoomLevelChangeProtocolModel implements IProtocolModel
{
    private int zoomType;
    /**
     * zoomType defaults to 0 and this flag to false. It is set through setCanZoom and read through
     * isCanZoom.
     */
    private boolean isCanZoom;

    @Override
    public int getId()
    {
        return 10074;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ZOOM_TYPE", zoomType);
        // Both extras are always written, so unset fields arrive as 0 and false.
        intent.putExtra("EXTRA_CAN_ZOOM", isCanZoom);
        return intent;
    }

    public int getZoomType()
    {
        return zoomType;
    }

    public void setZoomType(int zoomType)
    {
        this.zoomType = zoomType;
    }

    public boolean isCanZoom()
    {
        return isCanZoom;
    }

    public void setCanZoom(boolean canZoom)
    {
        isCanZoom = canZoom;
    }
}
