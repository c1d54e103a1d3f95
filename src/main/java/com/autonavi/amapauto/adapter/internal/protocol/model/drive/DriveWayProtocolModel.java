/*
 * Holds one string payload for protocol id 13012 and returns it in a new action-less Intent under
 * the EXTRA_DRIVE_WAY key.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.drive;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class DriveWayProtocolModel implements IProtocolModel {

    private String driveWay;

    @Override
    public int getId() {
        return 13012;
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent();
        // If the setter was never called, the extra is stored with a null value rather than left
        // out.
        intent.putExtra("EXTRA_DRIVE_WAY", driveWay);
        return intent;
    }

    public String getDriveWay() {
        return driveWay;
    }

    public void setDriveWay(String driveWay) {
        this.driveWay = driveWay;
    }
}
