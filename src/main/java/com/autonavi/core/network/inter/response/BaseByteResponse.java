/*
 * Response whose parsed result is the body as a byte array, from getResponseBodyData.
 */
package com.autonavi.core.network.inter.response;

import unnamed.BaseResponse;

/**
 * 默认基础对象返回类型，producer返回byte[]
 * 
 * 
 */
public class BaseByteResponse extends BaseResponse<byte[]> {

	@Override
	public Object parseResult() {
		return getResponseBodyData();
	}

}
