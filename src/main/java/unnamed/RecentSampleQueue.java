/*
 * Keeps at most MAX_SIZE (value, time) pairs in IntPair's natural order, dropping pairs more than
 * MAX_AGE older than the time given to add.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.Queue;

public class RecentSampleQueue {
    public static int MAX_SIZE = 3;
    public static int MAX_AGE = 120;
    public Queue queue = new PriorityQueue(MAX_SIZE);

    public int size() {
        return queue.size();
    }

    /**
     * Only the head is tested. At time 200, a head stamped 70 (age 130) is removed, while a head
     * stamped 90 (age 110) stops the loop.
     */
    public void evictExpired(int checkTime) {
        while (!queue.isEmpty() && queue.peek() != null && (checkTime - ((IntPair) queue.peek()).second > MAX_AGE)) {
            queue.poll();
        }
    }

    public void add(int value, int time) {
        evictExpired(time);
        IntPair intPair = new IntPair(value, time);
        queue.remove(intPair);
        queue.add(intPair);

        while (queue.size() > MAX_SIZE) {
            queue.poll();
        }

    }

}
