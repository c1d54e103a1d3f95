/*
 * Creates threads named with the prefix, " Executor#" and a counter starting at 1. Example: prefix
 * "io" gives "io Executor#1", then "io Executor#2".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
	public String namePrefix;
	public final AtomicInteger threadCounter = new AtomicInteger(1);

	public NamedThreadFactory(String prefix) {
		this.namePrefix = prefix;
	}

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, this.namePrefix + " Executor#" + this.threadCounter.getAndIncrement());
	}
}
