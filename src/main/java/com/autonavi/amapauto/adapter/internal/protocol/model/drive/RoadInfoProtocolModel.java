/*
 * Holds one string payload for protocol id 10056 and returns it in a new action-less Intent under
 * the EXTRA_ROAD_INFO key.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.drive;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class RoadInfoProtocolModel implements IProtocolModel {

    private String roadInfo;

    @Override
    public int getId() {
        return 10056;
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent();
        // If the setter was never called, the extra is stored with a null value rather than left
        // out.
        intent.putExtra("EXTRA_ROAD_INFO", roadInfo);
        return intent;
    }

    public String getRoadInfo() {
        return roadInfo;
    }

    public void setRoadInfo(String roadInfo) {
        this.roadInfo = roadInfo;
    }
}
