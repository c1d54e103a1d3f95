package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the link daemon (com.autonavi.link.services.LinkSDKDaemonService): network
 * proxy, Wi-Fi Direct host, handshake, and the registration of {@link IWifiDirectStateReceiver} receivers. {@link Stub} is
 * the stub the service returns from onBind.
 */
public interface ILinkSDKDaemon extends IInterface {

    boolean startNetProxyService() throws RemoteException;

    boolean stopNetProxyService() throws RemoteException;

    boolean startWifiDirectHost() throws RemoteException;

    boolean stopWifiDirectHost() throws RemoteException;

    String getCurrentGroupInfo() throws RemoteException;

    boolean selectClientToConnect(String deviceName) throws RemoteException;

    void registerWifiDirectStateReceive(IWifiDirectStateReceiver receiver) throws RemoteException;

    void unRegisterWifiDirectStateReceive(IWifiDirectStateReceiver receiver) throws RemoteException;

    void startHandShake() throws RemoteException;

    void stopHandShake() throws RemoteException;

    /** Stub: the service side. */
    abstract class Stub extends Binder implements ILinkSDKDaemon {
        public static final String DESCRIPTOR = "com.autonavi.link.ILinkSDKDaemon";
        static final int TRANSACTION_startNetProxy = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopNetProxy = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startHost = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopHost = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_groupInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_selectClient = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_startHandShake = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_stopHandShake = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILinkSDKDaemon asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILinkSDKDaemon) {
                return (ILinkSDKDaemon) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_startNetProxy || code > TRANSACTION_stopHandShake) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_startNetProxy:
                    reply.writeNoException();
                    reply.writeInt(startNetProxyService() ? 1 : 0);
                    return true;
                case TRANSACTION_stopNetProxy:
                    reply.writeNoException();
                    reply.writeInt(stopNetProxyService() ? 1 : 0);
                    return true;
                case TRANSACTION_startHost:
                    reply.writeNoException();
                    reply.writeInt(startWifiDirectHost() ? 1 : 0);
                    return true;
                case TRANSACTION_stopHost:
                    reply.writeNoException();
                    reply.writeInt(stopWifiDirectHost() ? 1 : 0);
                    return true;
                case TRANSACTION_groupInfo:
                    reply.writeNoException();
                    reply.writeString(getCurrentGroupInfo());
                    return true;
                case TRANSACTION_selectClient:
                    reply.writeNoException();
                    reply.writeInt(selectClientToConnect(data.readString()) ? 1 : 0);
                    return true;
                case TRANSACTION_register:
                    registerWifiDirectStateReceive(IWifiDirectStateReceiver.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregister:
                    unRegisterWifiDirectStateReceive(IWifiDirectStateReceiver.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_startHandShake:
                    startHandShake();
                    break;
                default:
                    stopHandShake();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        static final class Proxy implements ILinkSDKDaemon {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private boolean callBoolean(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            private void callVoid(int code, Parcel data) throws RemoteException {
                call(code, data).recycle();
            }

            @Override
            public boolean startNetProxyService() throws RemoteException {
                return callBoolean(TRANSACTION_startNetProxy, start());
            }

            @Override
            public boolean stopNetProxyService() throws RemoteException {
                return callBoolean(TRANSACTION_stopNetProxy, start());
            }

            @Override
            public boolean startWifiDirectHost() throws RemoteException {
                return callBoolean(TRANSACTION_startHost, start());
            }

            @Override
            public boolean stopWifiDirectHost() throws RemoteException {
                return callBoolean(TRANSACTION_stopHost, start());
            }

            @Override
            public String getCurrentGroupInfo() throws RemoteException {
                Parcel reply = call(TRANSACTION_groupInfo, start());
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean selectClientToConnect(String deviceName) throws RemoteException {
                Parcel data = start();
                data.writeString(deviceName);
                return callBoolean(TRANSACTION_selectClient, data);
            }

            @Override
            public void registerWifiDirectStateReceive(IWifiDirectStateReceiver receiver) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                callVoid(TRANSACTION_register, data);
            }

            @Override
            public void unRegisterWifiDirectStateReceive(IWifiDirectStateReceiver receiver) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                callVoid(TRANSACTION_unregister, data);
            }

            @Override
            public void startHandShake() throws RemoteException {
                callVoid(TRANSACTION_startHandShake, start());
            }

            @Override
            public void stopHandShake() throws RemoteException {
                callVoid(TRANSACTION_stopHandShake, start());
            }
        }
    }
}
