/*
 * Keeps one static, concurrent first-in-first-out queue of byte arrays. Null or empty arrays are
 * dropped, and dequeue returns null when the queue is empty.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class ByteQueue {

    public static final Queue<byte[]> queue = new ConcurrentLinkedQueue<>();

    public static void enqueue(byte[] data) {
        if (data != null && data.length > 0) {
            queue.add(data);
        }
    }

    public static byte[] dequeue() {
        return queue.poll();
    }
}
