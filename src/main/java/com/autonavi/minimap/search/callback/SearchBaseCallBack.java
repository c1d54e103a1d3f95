package com.autonavi.minimap.search.callback;

import com.autonavi.common.Callback;

/**
 * 搜索回调抽象类
 */
public interface SearchBaseCallBack<RawType, ResultType> extends
        Callback.PrepareCallback<RawType, ResultType> {

	/**
	 * 处理结果
	 */
	void callback(ResultType callbackResult, int index);
	
	/**
	 * 处理异常
	 */
	void error(Throwable error, boolean isOnCallback, int index);
}
