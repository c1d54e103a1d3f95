// Stand-in for the road-image collector (socol) SDK's service interface (AIDL): the calls the map makes on the collector service; here the service runs in the same process, so a Stub hands out its own local binder only.
package com.autonavi.socol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISocolAidlInterface extends IInterface {

    void startSocol(ISocolAidlStartSocolCallback callback) throws RemoteException;

    void registerCallback(ISocolAidlCallback callback) throws RemoteException;

    void unregisterCallback(ISocolAidlCallback callback) throws RemoteException;

    void registerPhone(String phoneId, int phoneType) throws RemoteException;

    void setDataInterface(IDataInterface dataInterface) throws RemoteException;

    String getSocolVersion() throws RemoteException;

    void extraInterface(String msg) throws RemoteException;

    void inputSocolTask(String task) throws RemoteException;

    void dataTransmission(int index, int length, int socolType, int width, int height) throws RemoteException;

    void onUploadPictureRequestResult(int sessionId, int code) throws RemoteException;

    void logout() throws RemoteException;

    void notifyBusy() throws RemoteException;

    void notifyBusyEnd() throws RemoteException;

    abstract class Stub extends Binder implements ISocolAidlInterface {
        private static final String DESCRIPTOR = "com.autonavi.socol.ISocolAidlInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISocolAidlInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISocolAidlInterface ? (ISocolAidlInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
