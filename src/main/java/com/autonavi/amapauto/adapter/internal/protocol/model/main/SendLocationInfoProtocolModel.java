/*
 * Holds one string for a protocol message whose id is fixed at 10065. getIntent copies it into a
 * fresh Intent under EXTRA_LOCATION_INFO.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.main;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class SendLocationInfoProtocolModel implements IProtocolModel
{

    @Override
    public int getId()
    {
        return 10065;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        // If setLocationInfo was never called, a null String extra is written.
        intent.putExtra("EXTRA_LOCATION_INFO", locationInfo);
        return intent;
    }

    private String locationInfo;

    public String getLocationInfo()
    {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo)
    {
        this.locationInfo = locationInfo;
    }

}
