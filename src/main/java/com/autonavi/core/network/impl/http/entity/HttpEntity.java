/*
 * A request body, given as a content type plus a method that streams its bytes out.
 */
package com.autonavi.core.network.impl.http.entity;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpEntity {
	String getContentType();

	/**
	 * 写到out中
	 * 
	 * @return 写入的长度
	 */
	public long writeTo(OutputStream out) throws IOException;
}
