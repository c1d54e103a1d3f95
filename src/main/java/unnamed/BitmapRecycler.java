/*
 * Keeps a small shared pool of Bitmaps so callers can reuse one instead of allocating. addBitmap
 * stores a bitmap, popBitmap hands back the oldest, and destroyBitmapQueue recycles whatever
 * remains. All three work on one static concurrent queue, and add and pop only act while the
 * inBackground switch is true. Once the pool holds three or more, each further add recycles and
 * drops the oldest entry before appending the new one.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BitmapRecycler {
    public static final Queue<Bitmap> bitmapQueue = new ConcurrentLinkedQueue<>();
    /**
     * Starts true, so pooling works until a caller sets it false; while it is false, adds are
     * ignored and pops return null.
     */
    public static AtomicBoolean inBackground = new AtomicBoolean(true);


    public static void addBitmap(Bitmap bitmap) {
        if (!inBackground.get()) {
            Logger2.log("TAG_ADAPTER", " addBitmap size = {?} sInBackground:{?}", bitmapQueue.size(), false);
            return;
        }
        Logger2.log("TAG_ADAPTER", "addBitmap size = {?}", bitmapQueue.size());
        if (bitmap == null || bitmap.isRecycled()) {
            Logger2.log("TAG_ADAPTER", "addBitmap bitmap === null");
        } else if (!isQueueFull()) {
            Logger2.log("TAG_ADAPTER", "addBitmap ! isQueueFull ");
            bitmapQueue.add(bitmap);
        } else {
            Logger2.log("TAG_ADAPTER", "addBitmap isQueueFull");
            // The lock keeps the poll-then-add pair together, so concurrent adds to a full queue
            // each evict one bitmap; the non-full branch above does not take it.
            synchronized (BitmapRecycler.class) {
                Bitmap tmpBitmap = bitmapQueue.poll();
                // An entry that is already recycled is dropped without a second recycle call.
                if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
                    Logger2.log("TAG_ADAPTER", "addBitmap isQueueFull tmpBitmap!=null");
                    tmpBitmap.recycle();
                }
                bitmapQueue.add(bitmap);
            }
        }
    }


    public static void destroyBitmapQueue() {
        Collection<Bitmap> queue = bitmapQueue;
        if (queue != null) {
            int size = queue.size();
            // Polls only as many times as the size read at the start, so bitmaps added during the
            // loop stay queued.
            for (int i = 0; i < size; i++) {
                Bitmap tmpBitmap = bitmapQueue.poll();
                if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
                    Logger2.log("TAG_ADAPTER", "destroyBitmapQueue tmpBitmap!=null");
                    tmpBitmap.recycle();
                }
            }
        }
    }

    public static boolean isQueueFull() {
        return bitmapQueue.size() >= 3;
    }

    /**
     * With two or more entries, this removes and returns the oldest. With exactly one, it removes
     * and returns that one.
     */
    public static Bitmap popBitmap() {
        // An empty queue also falls through to the final return of null.
        if (!inBackground.get()) {
            Logger2.log("TAG_ADAPTER", " popBitmap size = {?} sInBackground:{?}", bitmapQueue.size(), false);
            return null;
        }
        Logger2.log("TAG_ADAPTER", "popBitmap size = {?}", bitmapQueue.size());
        if (bitmapQueue.size() > 1) {
            Logger2.log("TAG_ADAPTER", "mGlobalBitmapQueue.size()>1");
            return bitmapQueue.poll();
        } else if (bitmapQueue.size() == 1) {
            // The last bitmap is taken out of the queue
            Logger2.log("TAG_ADAPTER", "mGlobalBitmapQueue.size() == 1");
            Bitmap tmpBitmap = bitmapQueue.poll();
            if (tmpBitmap != null) {
                Logger2.log("TAG_ADAPTER", "tmpBitmap != null");
                return tmpBitmap;
            }
        }
        Logger2.log("TAG_ADAPTER", "return null");
        return null;
    }
}
