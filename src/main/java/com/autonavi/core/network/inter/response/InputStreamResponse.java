package com.autonavi.core.network.inter.response;

/**
 * Response whose body is handed to the caller as an unread stream (never cached).
 */
public class InputStreamResponse extends BaseInputStreamResponse {
}
