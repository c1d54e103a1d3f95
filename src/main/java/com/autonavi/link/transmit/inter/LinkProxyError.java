package com.autonavi.link.transmit.inter;

/**
 * Told when a connection handed to the link proxy fails; returns whether the error was handled.
 */
public interface LinkProxyError {
    /** The phone side of the connection closed or failed. */
    int ERROR_CONNECTION_LOST = -10;
    /** The local service the connection is relayed to could not be reached. */
    int ERROR_LOCAL_UNREACHABLE = -11;

    boolean onError(int error);
}
