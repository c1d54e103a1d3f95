/*
 * Defines a Binder interface for push-connection callbacks. It comes with a stub that unpacks
 * incoming transactions and a proxy that packs outgoing ones. A service extends PushListenerStub
 * and implements the methods, and clients turn an IBinder into a PushListener through asInterface.
 * Each transaction code names one method, and the proxy and stub must write and read the arguments
 * in the same order for a call to decode correctly.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>Title: IOnPushListener</p>
 */
public interface PushListener extends IInterface{

    void onMessage(String topic, String payload, String payload2, String payload3, String payload4);

    boolean isReady();

    void connectionLost() throws RemoteException;

    void connectionSuccess() throws RemoteException;

    int getState() throws RemoteException;

    int registerTopic(String topic, String payload) throws RemoteException;

    public static abstract class PushListenerStub extends Binder implements PushListener{

        /**
         * Interface token written first into each request parcel and checked by enforceInterface,
         * so a parcel written for another interface is rejected.
         */
        private static final String DESCRIPTOR = "com.autonavi.mqtt.aidl.IOnPushListener";
        /**
         * The stub's switch and the proxy's transact calls must use the same number for each
         * method.
         */
        static final int TRANSACTION_onMessage = 1;
        static final int TRANSACTION_isReady = 2;
        static final int TRANSACTION_connectionLost = 3;
        static final int TRANSACTION_connectionSuccess = 4;
        static final int TRANSACTION_registerTopic = 5;
        static final int TRANSACTION_getState = 6;

        /**
         * attachInterface lets queryLocalInterface find this object, so callers in the same
         * process get it directly from asInterface.
         */
        public PushListenerStub(){
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A local object of this interface is returned as is, and any
         * other binder is wrapped in a PushListenerProxy that sends calls across processes.
         */
        public static PushListener asInterface(IBinder iBinder){
            if(iBinder == null){
                return null;
            }
            IInterface in = iBinder.queryLocalInterface(DESCRIPTOR);
            if(in != null && (in instanceof PushListener)){
                return (PushListener)in;
            }else {
                return new PushListenerProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getState:
                    data.enforceInterface(DESCRIPTOR);
                    int state = getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case TRANSACTION_registerTopic:
                    data.enforceInterface(DESCRIPTOR);
                    // The first string read is the topic and the second the payload, matching
                    // registerTopic in the proxy.
                    int topic = registerTopic(data.readString(),data.readString());
                    reply.writeNoException();
                    reply.writeInt(topic);
                    return true;
                case TRANSACTION_connectionSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    connectionSuccess();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_connectionLost:
                    data.enforceInterface(DESCRIPTOR);
                    connectionLost();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isReady:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isReady = isReady();
                    reply.writeNoException();
                    reply.writeInt(isReady?1:0);
                    return true;
                case TRANSACTION_onMessage:
                    data.enforceInterface(DESCRIPTOR);
                    onMessage(data.readString(), data.readString(),data.readString(),data.readString(),data.readString());
                    reply.writeNoException();
                    return true;
                // Answers the standard descriptor query without checking the token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class PushListenerProxy implements PushListener{
            public IBinder remote;
            public PushListenerProxy(IBinder binder){
                remote = binder;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMessage(String topic, String payload, String payload2, String payload3, String payload4) {

            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void connectionLost() throws RemoteException {
                // Each remote call follows one pattern: obtain two parcels, write the token and
                // arguments, make a synchronous transact with flags 0, and rethrow any remote
                // exception through readException. Both parcels are recycled in finally, even when
                // the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_connectionLost,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connectionSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_connectionSuccess,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getState,data,reply,0);
                    reply.readException();
                    // The int is read only after readException succeeds, since the stub writes the
                    // no-exception marker before the result.
                    return reply.readInt();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int registerTopic(String topic, String payload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(topic);
                    data.writeString(payload);
                    remote.transact(TRANSACTION_registerTopic,data,reply,0);
                    reply.readException();
                    return reply.readInt();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
