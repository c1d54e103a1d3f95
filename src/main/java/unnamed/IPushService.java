package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of the app's push service (com.autonavi.amapauto.controller.PushService): a
 * bound client publishes a message on a topic through the service's push connection.
 */
public interface IPushService extends IInterface {

    boolean publishMessage(String topic, String message) throws RemoteException;

    /** Service-side base: the binder is the service object itself (same process). */
    abstract class Stub extends Binder implements IPushService {
        private static final String DESCRIPTOR = "com.autonavi.amapauto.controller.IPushService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
