/*
 * Binder interface with three calls (refresh, reset, setState) and a client-side Proxy that sends
 * them to another process. Stub.asInterface returns the local implementation when the binder lives
 * in this process and otherwise wraps it in a Proxy. Each Proxy method writes the interface
 * descriptor and its arguments into a Parcel, makes a blocking transact with its own code,
 * rethrows any exception written to the reply, and recycles both parcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface AutoWidgetStateProvider
        extends IInterface
{

    public abstract void setState(int state)
            throws RemoteException;

    public abstract void refresh()
            throws RemoteException;

    public abstract void reset()
            throws RemoteException;

    public static abstract class Stub extends Binder
            implements AutoWidgetStateProvider
    {
        /**
         * Returns null for a null binder; queryLocalInterface with the descriptor yields the
         * object itself when it was registered in this process, so no marshalling is needed.
         */
        public static AutoWidgetStateProvider asInterface(IBinder paramIBinder)
        {
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.autosimilarwidget.view.IAutoWidgetStateProvider");
            if ((localIInterface != null) && ((localIInterface instanceof AutoWidgetStateProvider))) {
                return (AutoWidgetStateProvider)localIInterface;
            }
            return new AutoWidgetStateProvider.Stub.Proxy(paramIBinder);
        }

        public static class Proxy
                implements AutoWidgetStateProvider
        {
            /**
             * Binder for the other side; asBinder hands it out so the proxy can be passed on.
             */
            public IBinder remote;

            public Proxy(IBinder paramIBinder)
            {
                this.remote = paramIBinder;
            }

            @Override
            public IBinder asBinder()
            {
                return this.remote;
            }

            @Override
            public void setState(int state)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // The descriptor must match the one the receiving side checks, or the call is
                    // refused there.
                    data.writeInterfaceToken("com.autosimilarwidget.view.IAutoWidgetStateProvider");
                    data.writeInt(state);
                    // Code 3 selects setState on the receiving side, and flag 0 makes the call
                    // wait for the reply; refresh uses 1 and reset uses 2, so the three codes must
                    // stay distinct and agree with the receiver.
                    this.remote.transact(3,data, reply, 0);
                    // Rethrows an exception that the remote method wrote into the reply parcel.
                    reply.readException();
                    return;
                }
                finally
                {
                    // finally returns both parcels to the pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void refresh()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.autosimilarwidget.view.IAutoWidgetStateProvider");
                    this.remote.transact(1,data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.autosimilarwidget.view.IAutoWidgetStateProvider");
                    this.remote.transact(2,data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
