package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback of a home-screen widget client, registered with the widget service over binder.
 */
public interface WidgetCallback extends IInterface {
    String DESCRIPTOR = "com.autonavi.autowidget.framework.aidlserver.WidgetCallback";

    /**
     * The client side: a binder carrying this interface.
     */
    abstract class Stub extends Binder implements WidgetCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The callback behind the binder: the local object, or a proxy for a remote one.
         */
        public static WidgetCallback asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WidgetCallback) {
                return (WidgetCallback) local;
            }
            return new WidgetCallback() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
