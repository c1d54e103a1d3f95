package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The interface of the JSON protocol service: a client registers its callback under its name
 * (requestAuthor), sends requests as JSON text, and unregisters.
 */
public interface AidlCallbacks extends IInterface {

    void registerReceive(String requestAuthor, ClientCallback callback) throws RemoteException;

    void receiveClientRequest(String requestAuthor, String request) throws RemoteException;

    void unregisterCallbackListener(String requestAuthor, ClientCallback callback) throws RemoteException;

    /** The service side of the binder: it receives the calls. */
    abstract class Stub extends Binder implements AidlCallbacks {
        static final String DESCRIPTOR = "com.autonavi.amapauto.protocol.connector.IJsonProtocolAidlInterface";
        static final int TRANSACTION_registerReceive = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_receiveClientRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterCallbackListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCallbacks asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlCallbacks) {
                return (AidlCallbacks) local;
            }
            return new Proxy(obj);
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
                case TRANSACTION_registerReceive:
                    data.enforceInterface(DESCRIPTOR);
                    registerReceive(data.readString(), ClientCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_receiveClientRequest:
                    data.enforceInterface(DESCRIPTOR);
                    receiveClientRequest(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallbackListener:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallbackListener(data.readString(), ClientCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The client side: calls go over the binder to the service. */
        static class Proxy implements AidlCallbacks {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerReceive(String requestAuthor, ClientCallback callback) throws RemoteException {
                transact(TRANSACTION_registerReceive, requestAuthor, callback, null);
            }

            @Override
            public void receiveClientRequest(String requestAuthor, String request) throws RemoteException {
                transact(TRANSACTION_receiveClientRequest, requestAuthor, null, request);
            }

            @Override
            public void unregisterCallbackListener(String requestAuthor, ClientCallback callback) throws RemoteException {
                transact(TRANSACTION_unregisterCallbackListener, requestAuthor, callback, null);
            }

            private void transact(int code, String requestAuthor, ClientCallback callback, String request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(requestAuthor);
                    if (code == TRANSACTION_receiveClientRequest) {
                        data.writeString(request);
                    } else {
                        data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
