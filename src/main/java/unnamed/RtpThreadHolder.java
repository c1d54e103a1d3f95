/*
 * Starts one shared HandlerThread, RtpHandlerThread, when the class is first initialized.
 */
package unnamed;

import android.os.HandlerThread;

public abstract class RtpThreadHolder {
    public static HandlerThread handlerThread;
    static {
        handlerThread = new HandlerThread("RtpHandlerThread");
        handlerThread.start();
    }
}
