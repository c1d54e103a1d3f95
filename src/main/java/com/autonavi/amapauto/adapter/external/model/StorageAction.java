package com.autonavi.amapauto.adapter.external.model;

/**
 * A change of the storage devices: -1 when a storage was removed, 1 when one was mounted.
 */
public class StorageAction {
    private final int actionType;

    public StorageAction(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "StorageAction{actionType=" + actionType + "}";
    }
}
