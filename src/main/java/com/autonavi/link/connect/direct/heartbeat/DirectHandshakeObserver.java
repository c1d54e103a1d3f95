package com.autonavi.link.connect.direct.heartbeat;

/**
 * Told of the Wi-Fi Direct handshake with the phone: the phone confirmed the connection, or the
 * heartbeat was lost.
 */
public interface DirectHandshakeObserver {

    /** The heartbeat with the phone stopped (peer closed, timed out, or the link failed). */
    void onDisconnect();

    /**
     * The peer answered the handshake.
     *
     * @param localIp    this unit's address on the group
     * @param selfName   this unit's name sent to the peer
     * @param remoteName the name the peer sent
     */
    void onConnectConfirm(String localIp, String selfName, String remoteName);
}
