package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The Handler of the main thread: callbacks posted to it run on the UI thread. */
public final class MainHandlerProvider {
    private MainHandlerProvider() {
    }

    public static Handler getHandler() {
        return Holder.HANDLER;
    }

    private static final class Holder {
        static final Handler HANDLER = new Handler(Looper.getMainLooper());
    }
}
