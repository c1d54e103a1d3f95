/*
 * Holds two strings for a protocol message whose id is fixed at 10041, and packs both into a new
 * Intent. The extra keys differ from the field names.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.main;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class VersionInfoProtocolModel implements IProtocolModel
{

    @Override
    public int getId()
    {
        return 10041;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        // versionName goes out under VERSION_NUM and channelId under CHANNEL_NUM. A receiver must
        // read these keys, not the field names.
        intent.putExtra("VERSION_NUM", versionName);
        intent.putExtra("CHANNEL_NUM", channelId);
        return intent;
    }

    private String versionName;
    /**
     * Either field may still be null when getIntent runs, and it is then sent as a null extra.
     */
    private String channelId;

    public String getVersionName()
    {
        return versionName;
    }

    public void setVersionName(String versionName)
    {
        this.versionName = versionName;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

}
