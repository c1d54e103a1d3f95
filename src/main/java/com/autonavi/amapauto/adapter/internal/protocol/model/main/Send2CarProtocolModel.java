/*
 * Holds one string for a protocol message whose id is fixed at 10050, and copies it into a new
 * Intent under EXTRA_SEND2CAR_DATA.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.main;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class Send2CarProtocolModel implements IProtocolModel
{

    @Override
    public int getId()
    {
        return 10050;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        // A null data value becomes a null String extra.
        intent.putExtra("EXTRA_SEND2CAR_DATA", data);
        return intent;
    }

    private String data;

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

}
