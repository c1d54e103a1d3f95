/*
 * Holds one string payload for protocol id 13011 and returns it in a new action-less Intent under
 * the EXTRA_TMC_SEGMENT key.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.drive;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class TmcSegmentProtocolModel implements IProtocolModel {

    private String tmcInfo;

    @Override
    public int getId() {
        return 13011;
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent();
        // If the setter was never called, the extra is stored with a null value rather than left
        // out.
        intent.putExtra("EXTRA_TMC_SEGMENT", tmcInfo);
        return intent;
    }

    public String getTmcInfo() {
        return tmcInfo;
    }

    public void setTmcInfo(String tmcInfo) {
        this.tmcInfo = tmcInfo;
    }
}
