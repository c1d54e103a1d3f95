/*
 * Works like the keyword model, including the EXTRA_RESULT Intent, but its id is 10043.
 */
package com.autonavi.amapauto.adapter.internal.protocol.model.search;

public class SearchAroundProtocolModel extends SearchKeywordProtocolModel
{
    @Override
    public int getId()
    {
        return 10043;
    }

}
