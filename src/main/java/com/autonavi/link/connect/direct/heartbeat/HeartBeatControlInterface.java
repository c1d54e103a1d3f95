package com.autonavi.link.connect.direct.heartbeat;

/**
 * A running heartbeat with the phone (server on the group owner, client otherwise).
 */
public interface HeartBeatControlInterface {

    /** Ends the heartbeat and closes its sockets; no observer call follows. */
    void stopRunning();
}
