package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * The phone asks for this unit's state; type bit 1 asks for the storage space. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATServerStateRequest extends JSONModel {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
