/*
 * Keeps a short, time-ordered record of GeoPoint samples, treating getFixType() as a time in
 * seconds and getAccuracy() as a score where the higher value wins. New samples go into pending
 * through addSample. trim runs on every iterator() call, ages out old samples and condenses
 * pending into history with at most one sample per minute. Forward iteration yields history first,
 * then pending.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class SampleBuffer implements Iterable<GeoPoint>
{
    public static int maxHistorySize = 3;
    public static int maxPendingSize = 3;
    public static int maxAgeSeconds = 240;
    /**
     * Reference time for aging, in the same unit as getFixType(); while it is negative, trim
     * leaves both lists untouched.
     */
    public int latestTime = -1;
    public LinkedList<GeoPoint> history = new LinkedList<>();
    public LinkedList<GeoPoint> pending = new LinkedList<>();

    public static LinkedList getHistory(SampleBuffer buffer) {
        return buffer.history;
    }

    public static LinkedList getPending(SampleBuffer buffer) {
        return buffer.pending;
    }

    // Drops samples older than maxAgeSeconds, then folds pending samples into history, one sample per minute.
    public final void trim() {
        if (latestTime < 0) {
            return;
        }
        // Both lists are treated as oldest-first, since aging only inspects and removes from the
        // head.
        while (!history.isEmpty() && latestTime - history.getFirst().getFixType() > maxAgeSeconds) {
            history.removeFirst();
        }
        while (!pending.isEmpty() && latestTime - pending.getFirst().getFixType() > maxAgeSeconds) {
            pending.removeFirst();
        }
        LinkedList<GeoPoint> condensed = new LinkedList<>();
        // Pending samples move out once older than 60 seconds or while more than maxPendingSize
        // remain. Example with latestTime 300 and pending times 100 (accuracy 5), 110 (8) and 250
        // (3): 100 goes in, 110 shares minute 1 with higher accuracy and replaces it, and 250 is
        // only 50 seconds old so it stays pending.
        while (!pending.isEmpty() && (latestTime - pending.getFirst().getFixType() > 60 || pending.size() > maxPendingSize)) {
            GeoPoint sample = pending.removeFirst();
            if (!condensed.isEmpty() && condensed.getLast().getFixType() / 60 == sample.getFixType() / 60 && condensed.getLast().getAccuracy() < sample.getAccuracy()) {
                condensed.removeLast();
            }
            // Reaching this empty branch means a same-minute sample with lower or equal accuracy,
            // which is dropped.
            if (!condensed.isEmpty() && condensed.getLast().getFixType() / 60 == sample.getFixType() / 60) {
            } else {
                condensed.add(sample);
            }
        }
        // The first condensed sample may fall in history's last minute; the sample with higher
        // accuracy is kept, so history also stays at one sample per minute.
        if (!history.isEmpty() && !condensed.isEmpty() && condensed.getFirst().getFixType() / 60 == history.getLast().getFixType() / 60) {
            GeoPoint sample = condensed.removeFirst();
            if (history.getLast().getAccuracy() < sample.getAccuracy()) {
                history.removeLast();
                history.add(sample);
            }
        }
        history.addAll(condensed);
        // History then keeps only its newest maxHistorySize samples.
        while (history.size() > maxHistorySize) {
            history.removeFirst();
        }
    }

    public void addSample(GeoPoint sample) {
        pending.add(sample);
    }

    @Override
    public Iterator<GeoPoint> iterator() {
        trim();
        return new SampleBufferIterator(this, true);
    }

    public static class SampleBufferIterator implements Iterator<GeoPoint>{
        public SampleBuffer buffer;
        public Iterator<GeoPoint> historyIterator;
        public Iterator<GeoPoint> pendingIterator;
        public SampleBufferIterator(SampleBuffer buffer, boolean forward)
        {
            super();
            this.buffer = buffer;
            if (forward) {
                historyIterator = (Iterator<GeoPoint>
                                ) SampleBuffer.getHistory(buffer).iterator();
                pendingIterator = (Iterator<GeoPoint>
                                ) SampleBuffer.getPending(buffer).iterator();
            } else {
                // In reverse mode the fields swap roles: pending is walked newest-first, then
                // history newest-first.
                pendingIterator = SampleBuffer.getHistory(buffer).descendingIterator();
                historyIterator = SampleBuffer.getPending(buffer).descendingIterator();
            }
        }
        /**
         * Drains historyIterator before pendingIterator and returns null once both are exhausted.
         */
        public GeoPoint nextSample() {
            if (historyIterator.hasNext()) {
                return historyIterator.next();
            } else if (pendingIterator.hasNext()) {
                return pendingIterator.next();
            } else {
                return null;
            }
        }

        @Override
        public boolean hasNext() {
            return historyIterator.hasNext() || pendingIterator.hasNext();
        }

        @Override
        public GeoPoint next() {
            return nextSample();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
