package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAutoMsgService extends IInterface {


    abstract class Stub extends Binder implements IAutoMsgService {

        /**
         * A null binder gives null. A binder in the same process returns its local implementation
         * directly; any other binder is wrapped in a Proxy.
         */
        public static IAutoMsgService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.autonavi.amapauto.analyze.AutoMsgServiceAIDL");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IAutoMsgService)) ? new Proxy(binder) : (IAutoMsgService) queryLocalInterface;
        }

        public static class Proxy implements IAutoMsgService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendMessage(String message) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    // The interface token must match the descriptor checked on the receiving side.
                    obtain.writeInterfaceToken("com.autonavi.amapauto.analyze.AutoMsgServiceAIDL");
                    obtain.writeString(message);
                    // Flag 1 is FLAG_ONEWAY: the call returns without waiting, there is no reply
                    // parcel, and remote exceptions are not reported.
                    this.remote.transact(3, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public String fetchMessage() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.autonavi.amapauto.analyze.AutoMsgServiceAIDL");
                    this.remote.transact(2, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote before the result is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels are recycled even if transact throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    void sendMessage(String message) throws RemoteException;

    String fetchMessage() throws RemoteException;

}
