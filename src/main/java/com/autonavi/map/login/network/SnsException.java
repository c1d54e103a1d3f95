/*
 * A server exception whose localized message comes from SnsErrorMessage by error code, not from
 * the errInfo passed in.
 */
package com.autonavi.map.login.network;

import com.autonavi.common.sdk.http.app.ServerException;

import unnamed.SnsErrorMessage;

public class SnsException extends ServerException {
    private static final long serialVersionUID = -354917623471123333L;

    public SnsException(int errCode, String errInfo) {
        super(errCode, errInfo);
    }

    @Override
    public String getLocalizedMessage() {
        return SnsErrorMessage.getMessage(code);
    }
}
