// Stand-in for the security SDK's entry point (request signing, device security): no security SDK is present here, so initializing it always fails with SecException and no component is handed out.
package com.alibaba.wireless.security.open;

import android.content.Context;

public class SecurityGuardManager {
    /** Error code of a failed initialization: the SDK is not present. */
    public static final int ERROR_NOT_AVAILABLE = 110;

    public interface Initializer {
        void initialize(Context context) throws SecException;
    }

    private static final Initializer INITIALIZER = new Initializer() {
        @Override
        public void initialize(Context context) throws SecException {
            throw new SecException("security guard not available", ERROR_NOT_AVAILABLE);
        }
    };

    private SecurityGuardManager() {
    }

    public static Initializer getInitializer() {
        return INITIALIZER;
    }

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        throw new SecException("security guard not available", ERROR_NOT_AVAILABLE);
    }

    public <T> T getInterface(Class<T> type) throws SecException {
        throw new SecException("security guard not available", ERROR_NOT_AVAILABLE);
    }
}
