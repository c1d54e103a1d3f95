package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that the car's wake-word service (ICustomMvwService) calls: once when its
 * engine is initialised, then for each wake word heard (index in the registered word list and
 * score).
 */
public interface MvwCallback extends IInterface {
    /** Interface token of the callback's transactions. */
    String DESCRIPTOR = "com.iflytek.adapter.custommvwservice.aidl.CustomMvwCallback";
    int TRANSACTION_onVwInited = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_onVwWakeup = IBinder.FIRST_CALL_TRANSACTION + 1;

    void onVwInited(boolean success, int errId) throws RemoteException;

    void onVwWakeup(int mvwId, int mvwScore) throws RemoteException;

    /** Local side: receives the service's calls and hands them to the two methods. */
    abstract class MvwCallbackStub extends Binder implements MvwCallback {
        public MvwCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MvwCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MvwCallback) {
                return (MvwCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onVwInited:
                    data.enforceInterface(DESCRIPTOR);
                    onVwInited(data.readInt() != 0, data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onVwWakeup:
                    data.enforceInterface(DESCRIPTOR);
                    onVwWakeup(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Remote side: sends the two calls through a binder. */
        static class Proxy implements MvwCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onVwInited(boolean success, int errId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(success ? 1 : 0);
                    data.writeInt(errId);
                    remote.transact(TRANSACTION_onVwInited, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVwWakeup(int mvwId, int mvwScore) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mvwId);
                    data.writeInt(mvwScore);
                    remote.transact(TRANSACTION_onVwWakeup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
