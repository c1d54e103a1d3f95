/*
 * Client side of a binder interface with two calls: sendMessage, which is one-way, and
 * fetchMessage, which blocks and returns a string. asInterface turns an IBinder into an
 * IAutoMsgService. It returns the local object when the binder lives in this process and otherwise
 * wraps the binder in Proxy. Proxy writes the descriptor token and any argument into a Parcel and
 * calls transact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAutoMsgService extends IInterface {


    abstract class Stub extends Binder implements IAutoMsgService {

        public static IAutoMsgService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // This is the same descriptor string that Proxy writes as its interface token, and a
            // local match skips the Parcel round trip entirely.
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
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.analyze.AutoMsgServiceAIDL");
                    data.writeString(message);
                    // FLAG_ONEWAY: the call returns without waiting, there is no reply
                    // parcel, and remote exceptions are not reported.
                    this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public String fetchMessage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.analyze.AutoMsgServiceAIDL");
                    // Flags 0 make this call block until the remote side has filled the reply
                    // parcel.
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows any exception the remote side recorded in the reply, so readString
                    // runs only after a successful call.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool in the finally block, whether the call
                    // returned normally or threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void sendMessage(String message) throws RemoteException;

    String fetchMessage() throws RemoteException;

}
