/*
 * Search callback contract that adds variants of error and callback carrying an index.
 */
package com.autonavi.minimap.searchservice.callback;

import com.autonavi.common.Callback;

public interface SearchBaseCallBack<RawType, ResultType> extends Callback.PrepareCallback<RawType, ResultType> {
    void error(Throwable th, boolean z, int index);

    void callback(ResultType resultType, int index);
}
