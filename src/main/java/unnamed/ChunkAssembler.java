/*
 * Reads a run of frames from a chain of BlockNode objects into fixed-width rows, keeping each
 * frame's length, size and key-frame flag. It also derives a start time and a state value from the
 * Participant and inc. assemble then returns either the first row or all rows joined.
 */
package unnamed;

public class ChunkAssembler
{
    public int state = 0;
    public int frameCount,frameSize;
    public byte[][] chunks;
    public int[] sizes;
    private int[] lengths;
    public boolean[] flags;
    public int totalLength = 0;
    public int lastIndex;
    public long startTime = -1;
    public boolean hasFlag = false;
    public long baseTime,lastTime;
    public long[] timestamps;

    public ChunkAssembler(BlockNode seg, Participant part, int inc)
    {
        frameCount = inc;
        FrameSource storage = seg.buffer;
        frameSize = seg.refCount;
        baseTime = seg.bufferId;
        lastTime = storage.getLastTime();
        timestamps = storage.getTimestamps();
        double rate = part.rate;
        // Maps baseTime onto the participant's clock: offset 1000, rate 0.5, baseTime 300 and
        // baseTimestamp 100 give 1000 + (long)(0.5 * 200) = 1100. With no positive rate, startTime
        // stays -1.
        if (rate > 0) {
            startTime = part.offset + (long)(rate * (baseTime - part.baseTimestamp));
        }
        int maxLength = storage.getFrameSize();
        chunks = new byte[seg.refCount][maxLength];
        sizes = new int[seg.refCount];
        lengths = new int[seg.refCount];
        flags = new boolean[seg.refCount];
        int i = 0;
        // Walks frameSize nodes and reads each frame from the current node's buffer; totalLength
        // adds up the full lengths of the frames read.
        while (i < frameSize) {
            byte[] buf = seg.buffer.readFrame();
            totalLength += buf.length;
            // A frame of exactly maxLength replaces its row, so that row is the very array the
            // buffer returned; a shorter frame is copied into the zero-filled row.
            if (buf.length == maxLength)
                chunks[i] = buf;
            else if (buf.length < maxLength)
                System.arraycopy(buf,0,chunks[i],0,buf.length);
            lengths[i] = Math.min(buf.length, maxLength);
            sizes[i] = seg.bufferSize;
            flags[i] = seg.buffer.isKeyFrame();
            if (flags[i])
                hasFlag = true;
            seg = seg.next;
            i++;
        }
        lastIndex = sizes[i - 1];
        // state 1 needs the last node's bufferSize to be 0 and inc to equal frameSize. For
        // example, frameSize 3, inc 3 and last size 0 give distance 3 and state 1, while last size
        // 1 gives distance 2 and state 0.
        if (inc > 0) {
            // Distance from the last index to the frame size, allowing for wrap-around
            int temp = frameSize - lastIndex;
            int distance = temp < 0 ? Integer.MAX_VALUE - frameSize + lastIndex : temp;
            if (distance == frameSize && frameSize == inc)
                state = 1;
        } else {
            state = -1;
        }
    }

    public byte[] assemble()
    {
        // With frameCount 2 or more, the stored first row itself is returned.
        if (frameCount >= 2 )
            return chunks[0];
        byte[] assembledData = new byte[totalLength];
        int offset = 0;
        int i = 0;
        while(i < chunks.length)
        {
            int sizeToCopy = lengths[i];
            // Rows are copied at their frame's length and cut at totalLength. For example, frames
            // of 8 and 4 bytes in 8-byte rows with totalLength 12 copy 8 and then 4 bytes.
            if (offset + sizeToCopy > totalLength)
                sizeToCopy = totalLength - offset;
            System.arraycopy(chunks[i],0,assembledData,offset,sizeToCopy);
            offset += sizeToCopy;
            i++;
        }
        return assembledData;
    }
}
