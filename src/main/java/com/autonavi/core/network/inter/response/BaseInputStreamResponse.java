/*
 * Response whose parsed result is the object from getBodyInputStream, not a decoded value.
 */
package com.autonavi.core.network.inter.response;

import unnamed.BaseResponse;

/**
 * 默认基础对象返回类型，producer返回inputStream
 * 
 * 
 */
public class BaseInputStreamResponse extends BaseResponse {

	@Override
	public Object parseResult() {
		return getBodyInputStream();
	}

}
