// Stand-in for the head unit's communication-service SDK: keeps the RPC listeners per function code and hands them the messages dispatched to that code.
package com.neusoft.c3alfus.commservice;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommServiceApi {
    private static final Map<Integer, List<IOnRpcListener>> LISTENERS = new HashMap<>();

    public static synchronized void registerRpcListener(int funCode, IOnRpcListener listener) {
        List<IOnRpcListener> list = LISTENERS.get(funCode);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(funCode, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void unregisterRpcListener(int funCode, IOnRpcListener listener) {
        List<IOnRpcListener> list = LISTENERS.get(funCode);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Delivers one message from the vehicle bus to every listener of funCode.
     */
    public static void dispatch(byte appId, int funCode, byte[] data) throws RemoteException {
        List<IOnRpcListener> copy;
        synchronized (CommServiceApi.class) {
            List<IOnRpcListener> list = LISTENERS.get(funCode);
            copy = list == null ? new ArrayList<IOnRpcListener>() : new ArrayList<>(list);
        }
        for (IOnRpcListener listener : copy) {
            listener.onCallback(appId, funCode, data);
        }
    }
}
