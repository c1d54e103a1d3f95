/*
 * Declares a Binder interface for registering a TtsAgentListener with a path, setting its callback
 * mode and unregistering it. Proxy turns each call into a Parcel carrying the interface
 * descriptor, the listener's binder or null, and the arguments. It sends the Parcel with transact,
 * reads back an int result and rethrows any exception the remote side reported. asInterface
 * returns the local object when the binder lives in this process and a Proxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TtsServiceAidl extends IInterface {
    int registerCallback(TtsAgentListener listener, String path) throws RemoteException;

    boolean setCallbackMode(TtsAgentListener listener, int mode) throws RemoteException;

    int unregisterCallback(TtsAgentListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements TtsServiceAidl {

        public static class Proxy implements TtsServiceAidl {
            /**
             * The binder that every transact call goes through; asBinder returns it as is.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean setCallbackMode(TtsAgentListener l, int mode) throws RemoteException {
                boolean result = false;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.iflytek.adapter.ttsservice.aidl.TtsServiceAidl");
                    IBinder binder = l != null ? l.asBinder() : null;
                    parcel.writeStrongBinder(binder);
                    parcel.writeInt(mode);
                    // Code 1 with flags 0 makes a blocking call that waits for the reply. The
                    // write order above must match the order the receiving side reads.
                    this.remote.transact(1, parcel, reply, 0);
                    reply.readException();
                    // Any non-zero int counts as true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    // Recycling in finally returns both pooled Parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int registerCallback(TtsAgentListener l, String path) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.iflytek.adapter.ttsservice.aidl.TtsServiceAidl");
                    parcel.writeStrongBinder(l != null ? l.asBinder() : null);
                    parcel.writeString(path);
                    // Code 4; the path follows the listener binder, and a null listener is sent as
                    // a null binder.
                    this.remote.transact(4, parcel, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int unregisterCallback(TtsAgentListener l) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.iflytek.adapter.ttsservice.aidl.TtsServiceAidl");
                    parcel.writeStrongBinder(l != null ? l.asBinder() : null);
                    // Code 7 carries only the listener binder.
                    this.remote.transact(7, parcel, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }

        public static TtsServiceAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only in the same process, so in-process callers
            // skip Parcel marshalling. A non-matching type also falls back to a Proxy.
            IInterface iin = binder.queryLocalInterface("com.iflytek.adapter.ttsservice.aidl.TtsServiceAidl");
            if (iin == null || !(iin instanceof TtsServiceAidl)) {
                return new Proxy(binder);
            }
            return (TtsServiceAidl) iin;
        }
    }
}
