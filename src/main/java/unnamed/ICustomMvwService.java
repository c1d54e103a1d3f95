/*
 * A binder interface with three calls: start, register a listener and stop, each returning an int.
 * asInterface returns the local object when the binder is in the same process under the
 * descriptor; otherwise it wraps the binder in Proxy. Proxy writes the arguments into a Parcel,
 * transacts with codes 1, 2 or 3, rethrows any exception the remote side reported and reads back
 * the int result. When transact returns false and a default implementation is set, the call is
 * made on that implementation instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomMvwService extends IInterface {
    int startMvw(String modelId, List<String> mainWords, boolean sendPcm, String vadId, MvwCallback callback) throws RemoteException;

    int registerListener(String sourceName, List<String> mainWords, boolean pcmSourceControl, MvwCallback callback) throws RemoteException;

    int stopMvw(String sourceName) throws RemoteException;

    public abstract static class CustomMvwServiceStub extends Binder implements ICustomMvwService {
        public static ICustomMvwService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // queryLocalInterface returns non-null only for a binder in the same process that
                // registered this exact descriptor, which is also the token each proxy call
                // writes.
                IInterface iInterface = binder.queryLocalInterface("com.iflytek.adapter.custommvwservice.aidl.CustomMvwAidlService");
                if(iInterface != null && iInterface instanceof ICustomMvwService) {
                    return (ICustomMvwService)iInterface;
                } else {
                    return new Proxy(binder);
                }
            }
        }

        public static class Proxy implements ICustomMvwService {
            public IBinder remote;
            /**
             * A fallback shared by all proxies and read through getDefaultImpl; it is consulted
             * only when transact returns false.
             */
            public static ICustomMvwService defaultImpl;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public int startMvw(String mainWordResPath, List<String> mainWords, boolean pcmSourceControl, String sourceName, MvwCallback callback) throws RemoteException {
                // Both parcels come from a pool and are recycled in finally on every path,
                // including exceptions and the fallback return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int result;
                try {
                    // The write order must match what the remote side reads: token, resource path,
                    // word list, the flag as 1 or 0, source name, then the callback binder, which
                    // is null when no callback is given.
                    _data.writeInterfaceToken("com.iflytek.adapter.custommvwservice.aidl.CustomMvwAidlService");
                    _data.writeString(mainWordResPath);
                    _data.writeStringList(mainWords);
                    _data.writeInt(pcmSourceControl ? 1 : 0);
                    _data.writeString(sourceName);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 1 selects startMvw; flag 0 makes this a blocking call that waits for
                    // the reply.
                    boolean status = this.remote.transact(1, _data, _reply, 0);
                    // Without a default implementation, the code goes on to read the reply even
                    // when transact returned false.
                    if(!status && CustomMvwServiceStub.getDefaultImpl() != null) {
                        result = CustomMvwServiceStub.getDefaultImpl().startMvw(mainWordResPath, mainWords, pcmSourceControl, sourceName, callback);
                        return result;
                    }

                    // readException rethrows an exception written by the remote side before the
                    // int result can be read.
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int registerListener(String sourceName, List<String> mainWords, boolean pcmSourceControl, MvwCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int result;
                try {
                    _data.writeInterfaceToken("com.iflytek.adapter.custommvwservice.aidl.CustomMvwAidlService");
                    _data.writeString(sourceName);
                    _data.writeStringList(mainWords);
                    _data.writeInt(pcmSourceControl ? 1 : 0);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 2 selects registerListener; unlike startMvw, there is no resource path,
                    // and the callback follows directly after the flag.
                    boolean status = this.remote.transact(2, _data, _reply, 0);
                    if(!status && CustomMvwServiceStub.getDefaultImpl() != null) {
                        result = CustomMvwServiceStub.getDefaultImpl().registerListener(sourceName, mainWords, pcmSourceControl, callback);
                        return result;
                    }

                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public int stopMvw(String sourceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int result;
                try {
                    _data.writeInterfaceToken("com.iflytek.adapter.custommvwservice.aidl.CustomMvwAidlService");
                    _data.writeString(sourceName);
                    // Code 3 selects stopMvw, which carries only the source name after the token.
                    boolean status = this.remote.transact(3, _data, _reply, 0);
                    if(!status && CustomMvwServiceStub.getDefaultImpl() != null) {
                        result = CustomMvwServiceStub.getDefaultImpl().stopMvw(sourceName);
                        return result;
                    }

                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }
        }

        public static ICustomMvwService getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
