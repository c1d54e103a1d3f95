/*
 * Holds one result string for a protocol message whose id is fixed at 10057, and copies it into a
 * new Intent under EXTRA_SEARCH_ALONG_THE_WAY.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.search;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class SearchAlongProtocolModel implements IProtocolModel
{
    @Override
    public int getId()
    {
        return 10057;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        // Each call builds a fresh Intent, and a null result becomes a null extra.
        intent.putExtra("EXTRA_SEARCH_ALONG_THE_WAY", result);
        return intent;
    }

    private String result;

    public String getResult()
    {
        return result;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

}
