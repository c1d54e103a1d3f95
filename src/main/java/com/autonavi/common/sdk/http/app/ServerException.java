package com.autonavi.common.sdk.http.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A request that the server answered with a failure: code is the server's result code (0 for a
 * failure on the client side), the message is the server's text.
 */
public class ServerException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    protected int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ServerException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[code=" + code + "]: " + getMessage();
    }

    /**
     * Put on a callback's error(ServerException) method: the subclass of ServerException that the
     * callback's failures are built as. The class needs an (int, String) constructor.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ExceptionType {
        Class<? extends ServerException> value();
    }
}
