/*
 * Receiving side of a two-call Binder interface: the Stub unpacks incoming transactions and hands
 * them to onRemoteMessage or onRemoteReset, which a subclass implements. The descriptor attached
 * in the constructor must match the interface token that callers write.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CarTeamService extends IInterface {
    void onRemoteMessage(String msg) throws RemoteException;

    void onRemoteReset() throws RemoteException;

    public static abstract class CarTeamServiceStub extends Binder implements CarTeamService {
        public CarTeamServiceStub() {
            this.attachInterface(this, "com.amapauto.carteam.ICarTeamService");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For ordinary call codes the parcel must start with the matching interface token;
            // enforceInterface throws a SecurityException otherwise, before any argument is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
                data.enforceInterface("com.amapauto.carteam.ICarTeamService");
            // IBinder.INTERFACE_TRANSACTION is answered with the descriptor
            // string.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.amapauto.carteam.ICarTeamService");
                return true;
            }
            switch (code) {
                // Code 1 carries one string, which may be null, and answers with only the
                // no-exception header.
                case 1: {
                    String msg = data.readString();
                    this.onRemoteMessage(msg);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    this.onRemoteReset();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than 1 and 2 fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
