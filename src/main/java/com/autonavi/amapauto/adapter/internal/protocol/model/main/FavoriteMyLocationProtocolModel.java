/*
 * Holds one string for a protocol message whose id is fixed at 11003. A caller sets the value
 * first, and getIntent then copies it into a new Intent under EXTRA_FAVORITE_MY_LOCATION.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.main;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class FavoriteMyLocationProtocolModel implements IProtocolModel
{

    @Override
    public int getId()
    {
        return 11003;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        // A value that was never set is stored as a null String extra.
        intent.putExtra("EXTRA_FAVORITE_MY_LOCATION", currentInfo);
        return intent;
    }

    private String currentInfo;

    public String getCurrentInfo()
    {
        return currentInfo;
    }

    public void setCurrentInfo(String currentInfo)
    {
        this.currentInfo = currentInfo;
    }

}
