// Stand-in for the head unit's communication-service SDK: takes the RPC listeners per function code; no vehicle bus is behind it here, so no message ever reaches them.
package com.neusoft.c3alfus.commservice;

public class CommServiceApi {

    public static void registerRpcListener(int funCode, IOnRpcListener listener) {
    }

    public static void unregisterRpcListener(int funCode, IOnRpcListener listener) {
    }
}
