/*
 * A process-wide singleton holding a shared thread pool and a server address that always gets a
 * fixed port suffix.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InteractionManager  {

    public static volatile InteractionManager instance;

    public final ThreadPoolExecutor executor;

    public String serverAddress;

    public InteractionManager() {
        // The pool keeps five core threads; extra threads, up to ten, start only once the 100-slot
        // queue is full, and tasks beyond that are rejected.
        executor = new ThreadPoolExecutor(5, 10, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100));
    }


    public static InteractionManager getInstance() {
        if (null == instance) {
            synchronized (InteractionManager.class) {
                if (null == instance) {
                    instance = new InteractionManager();
                }
            }
        }

        return instance;
    }

    public void onNaviStatusChanged(int status) {
        Logger3.debug("InteractionManager", "notifyOnNaviStatusChanged status = {?}", status);
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
        // For example, "host" becomes "host:8721", and a null argument becomes "null:8721".
        this.serverAddress  +=  ":8721";
    }
}
