package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Listener that a voice client registers with the navigation service
 * ({@link NaviAidlService#registerListener}); it crosses processes as a binder.
 */
public interface NaviListener extends IInterface {

    abstract class Stub extends Binder implements NaviListener {
        private static final String DESCRIPTOR = "com.iflytek.navi.aidl.NaviListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local listener when the binder lives in this process, else a proxy for the remote one.
         */
        public static NaviListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof NaviListener) {
                return (NaviListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements NaviListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
