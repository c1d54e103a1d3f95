package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder callback of the link daemon (com.autonavi.link.services.LinkSDKDaemonService): Wi-Fi
 * Direct group and client changes and the handshake heartbeat. {@link Stub} is the stub a receiver
 * extends.
 */
public interface IWifiDirectStateReceiver extends IInterface {

    void onWifiDirectNormalGroupFormed() throws RemoteException;

    void onWifiDirectNormalGroupRemoved() throws RemoteException;

    void onClientsChangedAction(List<String> clients) throws RemoteException;

    void onHeartBeatDisconnect() throws RemoteException;

    void onHeartBeatConnectConfirm(String host, String port, String userName) throws RemoteException;

    void onWifiDirectCompatibleGroupFormed(String ssid, String password) throws RemoteException;

    void onWifiDirectCompatibleGroupRemoved() throws RemoteException;

    /** Stub: the receiving side. */
    abstract class Stub extends Binder implements IWifiDirectStateReceiver {
        public static final String DESCRIPTOR = "com.autonavi.link.IWifiDirectStateReceiver";
        static final int TRANSACTION_normalGroupFormed = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_normalGroupRemoved = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_clientsChanged = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_heartBeatDisconnect = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_heartBeatConnectConfirm = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_compatibleGroupFormed = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_compatibleGroupRemoved = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWifiDirectStateReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IWifiDirectStateReceiver) {
                return (IWifiDirectStateReceiver) local;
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
            if (code < TRANSACTION_normalGroupFormed || code > TRANSACTION_compatibleGroupRemoved) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_normalGroupFormed:
                    onWifiDirectNormalGroupFormed();
                    break;
                case TRANSACTION_normalGroupRemoved:
                    onWifiDirectNormalGroupRemoved();
                    break;
                case TRANSACTION_clientsChanged:
                    onClientsChangedAction(data.createStringArrayList());
                    break;
                case TRANSACTION_heartBeatDisconnect:
                    onHeartBeatDisconnect();
                    break;
                case TRANSACTION_heartBeatConnectConfirm:
                    onHeartBeatConnectConfirm(data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_compatibleGroupFormed:
                    onWifiDirectCompatibleGroupFormed(data.readString(), data.readString());
                    break;
                default:
                    onWifiDirectCompatibleGroupRemoved();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        static final class Proxy implements IWifiDirectStateReceiver {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void onWifiDirectNormalGroupFormed() throws RemoteException {
                call(TRANSACTION_normalGroupFormed, start());
            }

            @Override
            public void onWifiDirectNormalGroupRemoved() throws RemoteException {
                call(TRANSACTION_normalGroupRemoved, start());
            }

            @Override
            public void onClientsChangedAction(List<String> clients) throws RemoteException {
                Parcel data = start();
                data.writeStringList(clients);
                call(TRANSACTION_clientsChanged, data);
            }

            @Override
            public void onHeartBeatDisconnect() throws RemoteException {
                call(TRANSACTION_heartBeatDisconnect, start());
            }

            @Override
            public void onHeartBeatConnectConfirm(String host, String port, String userName) throws RemoteException {
                Parcel data = start();
                data.writeString(host);
                data.writeString(port);
                data.writeString(userName);
                call(TRANSACTION_heartBeatConnectConfirm, data);
            }

            @Override
            public void onWifiDirectCompatibleGroupFormed(String ssid, String password) throws RemoteException {
                Parcel data = start();
                data.writeString(ssid);
                data.writeString(password);
                call(TRANSACTION_compatibleGroupFormed, data);
            }

            @Override
            public void onWifiDirectCompatibleGroupRemoved() throws RemoteException {
                call(TRANSACTION_compatibleGroupRemoved, start());
            }
        }
    }
}
