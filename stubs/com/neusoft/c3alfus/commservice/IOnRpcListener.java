// Stand-in for the head unit's communication-service SDK (AIDL listener): receives CAN RPC messages by function code.
package com.neusoft.c3alfus.commservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOnRpcListener extends IInterface {

    void onCallback(byte appId, int funCode, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IOnRpcListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
