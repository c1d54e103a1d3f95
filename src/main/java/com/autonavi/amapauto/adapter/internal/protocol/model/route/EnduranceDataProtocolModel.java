/*
 * Holds one string for a protocol message whose id is fixed at 10049, and sends it in a new Intent
 * under EXTRA_ENDURANCE_DATA.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.route;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class EnduranceDataProtocolModel implements IProtocolModel
{

    @Override
    public int getId()
    {
        return 10049;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        // The extra key does not follow the field name: the destination field is what travels
        // under EXTRA_ENDURANCE_DATA.
        intent.putExtra("EXTRA_ENDURANCE_DATA", destination);
        return intent;
    }

    private String destination;

    public String getDestination()
    {
        return this.destination;
    }

    public void setDestination(String destination)
    {
        this.destination = destination;
    }

}
