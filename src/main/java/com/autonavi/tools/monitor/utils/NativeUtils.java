/*
 * Loads the native library "monitor" when the class is initialized and exposes its socket lookup
 * by file descriptor. The result is a SocketInfo holding the local and peer endpoints.
 */
package com.autonavi.tools.monitor.utils;

public class NativeUtils {

    static {
        System.loadLibrary("monitor");
    }

    private native static SocketInfo socketInfo(int fd);

    public static SocketInfo getSocketInfo(int fd) {
        return socketInfo(fd);
    }

    public static class SocketInfo {
        public String host;
        public int port;
        public String peerHost;
        public int peerPort;

        @Override
        public String toString() {
            // Yields "host=..., port=..., peerHost=..., peerPort=...".
            return StringJoinUtils.joinKVs(
                    "host", host,
                    "port", port,
                    "peerHost", peerHost,
                    "peerPort", peerPort);
        }
    }

}
