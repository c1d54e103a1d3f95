/*
 * Holds one string payload for protocol id 10051 and returns it in a new action-less Intent under
 * the EXTRA_CALCULATED_FAIL_OPTION_DATA key.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.drive;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class CalculatedFailOptionProtocolModel implements IProtocolModel {

    private String calucatedFailData;

    @Override
    public int getId() {
        return 10051;
    }

    @Override
    public Intent getIntent() {
        // A fresh Intent is built on each call, so a later setter call never changes an Intent
        // already returned.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_CALCULATED_FAIL_OPTION_DATA", calucatedFailData);
        return intent;
    }

    public String getCalucatedFailData() {
        return calucatedFailData;
    }

    public void setCalucatedFailData(String calucatedFailData) {
        this.calucatedFailData = calucatedFailData;
    }
}
