/*
 * Holds one string payload for protocol id 10052 and returns it in a new action-less Intent under
 * the EXTRA_PARK_DATA key.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.drive;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class ParkDataProtocolModel implements IProtocolModel {

    private String parkData;

    @Override
    public int getId() {
        return 10052;
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent();
        // If the setter was never called, the extra is stored with a null value rather than left
        // out.
        intent.putExtra("EXTRA_PARK_DATA", parkData);
        return intent;
    }

    public String getParkData() {
        return parkData;
    }

    public void setParkData(String parkData) {
        this.parkData = parkData;
    }
}
