/*
 * Sends a single int state as the EXTRA_STATE extra of a new Intent. A caller sets the state with
 * setState before calling getIntent; if setState is never called, the extra is 0.
 */
package com.autonavi.service.module.adapter.internal.protocol.model.drive;

import android.content.Intent;

import unnamed.AutoLogoutBroadcast;

/**
 * 并行路状态
 */
public final class ParallelWayProtocolModel extends AutoLogoutBroadcast {

    private static final String EXTRA_STATE = "EXTRA_STATE";

    private int state;

    @Override
    public final Intent getIntent() {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_STATE, this.state);
        return intent;
    }

    public final void setState(int state){
        this.state = state;
    }

    @Override
    public final int getId() {
        return 12013;
    }

    /**
     * NO_SUPPORT has value 0, the same as the state's default, so an unset state cannot be told
     * apart from NO_SUPPORT.
     */
    public enum ParallelWayResultCode{
        NO_SUPPORT(0), NULL(-1);

        public int value;

        private ParallelWayResultCode(int value){
            this.value = value;
        }
    }
}
