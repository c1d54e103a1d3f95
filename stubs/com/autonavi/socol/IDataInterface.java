// Stand-in for the road-image collector (socol) SDK's frame-data interface (AIDL): the map side that the collector reads camera frames from (shared memory, frame rate, start and stop).
package com.autonavi.socol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IDataInterface extends IInterface {

    void readData() throws RemoteException;

    void setFrameRate(int timeType) throws RemoteException;

    int getParcelFileLength() throws RemoteException;

    ParcelFileDescriptor getParcelFileDescriptor() throws RemoteException;

    void init(int dataWidth, int dataHeight, boolean isActiveMode) throws RemoteException;

    void unInit() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void setDataTransmissionCallback(IDataTransmissionCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IDataInterface {
        private static final String DESCRIPTOR = "com.autonavi.socol.IDataInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
