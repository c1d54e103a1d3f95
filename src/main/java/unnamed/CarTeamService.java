package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface in which transaction code 1 carries onRemoteMessage and code 2 carries
 * onRemoteReset.
 */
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
            // Codes 1 to 0xFFFFFF must start with this interface token. Other codes skip the
            // check.
            if (code >= 1 && code <= 16777215)
                data.enforceInterface("com.amapauto.carteam.ICarTeamService");
            // 1598968902 is IBinder.INTERFACE_TRANSACTION and is answered with the descriptor
            // string.
            if (code == 1598968902) {
                reply.writeString("com.amapauto.carteam.ICarTeamService");
                return true;
            }
            switch (code) {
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
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
