/*
 * Holds two int flags for a protocol message whose id is fixed at 10072, and copies both into a
 * new Intent when asked.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.main;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class GetMuteStatusProtocolModel implements IProtocolModel
{

    @Override
    public int getId()
    {
        return 10072;
    }

    public int getCasualMute()
    {
        return CasualMute;
    }

    public void setCasualMute(int CasualMute)
    {
        this.CasualMute = CasualMute;
    }

    public int getMute()
    {
        return mute;
    }

    public void setMute(int mute)
    {
        this.mute = mute;
    }

    /**
     * 静音状态
     */
    private int mute;

    /**
     * Both flags are 0 until set. mute is sent under EXTRA_MUTE and this one under
     * EXTRA_CASUAL_MUTE.
     */
    private int CasualMute;

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_MUTE", mute);
        // Both extras are always written, so the receiver gets 0 for any flag that was never set.
        intent.putExtra("EXTRA_CASUAL_MUTE", CasualMute);

        return intent;
    }

}
