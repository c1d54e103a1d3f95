/*
 * Creates threads named from a fixed prefix plus a counter, e.g. prefix "io" gives "io
 * Executor#1", then "io Executor#2".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {
    public String namePrefix;
    /**
     * Atomic so that concurrent newThread calls get distinct numbers.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory2(String threadName) {
       namePrefix = threadName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable,namePrefix+" Executor#" + threadNumber.getAndIncrement());
    }
}
