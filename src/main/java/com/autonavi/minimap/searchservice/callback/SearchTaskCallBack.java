/*
 * Callback base whose result method does nothing, so subclasses override only what they need.
 */
package com.autonavi.minimap.searchservice.callback;

import com.autonavi.common.Callback;

public abstract class SearchTaskCallBack<ResultType> implements Callback<ResultType> {
    @Override
    public void callback(ResultType obj) {
    }
}
