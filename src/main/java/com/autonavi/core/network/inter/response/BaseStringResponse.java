/*
 * Response whose parsed result is the body as a String, taken from getResponseBodyString.
 */
package com.autonavi.core.network.inter.response;

import unnamed.BaseResponse;

/**
 * 默认基础对象返回类型，producer返回String.
 * 
 * 
 */
public class BaseStringResponse extends BaseResponse<String> {

	@Override
	protected String parseResult() {
		return getResponseBodyString();
	}

}
