/*
 * Holds one result string for a protocol message whose id is fixed at 10042. The around-search
 * subclass reuses it.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.search;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public class SearchKeywordProtocolModel implements IProtocolModel
{
    @Override
    public int getId()
    {
        return 10042;
    }

    @Override
    public Intent getIntent()
    {
        Intent intent = new Intent();
        // The value is read through getResult rather than the field, so a subclass that overrides
        // getResult changes what is sent.
        intent.putExtra("EXTRA_RESULT", getResult());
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
