/*
 * Collects sensor samples as compact little-endian bytes and batches them. logSample appends one
 * sample to the shared buffer and, once at least a second of wall-clock time has passed since the
 * last flush, flushRecord moves the buffered bytes into a new record. When the sixth record
 * arrives, compressBatch packs all records, the version name and the session id into a FlatBuffers
 * batch and gzips it, then the list is cleared.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.GZipUtils;
import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LocationLogWriter {
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(10240);
    /**
     * Holds LocationTimestamp records awaiting batching; it never stays above five because it is
     * cleared as soon as the sixth is added.
     */
    public List records = new ArrayList<>(20);
    /**
     * Starting at 0 means the first logSample flushes at once whenever the current time reads 1000
     * or more.
     */
    public long lastFlushTime = 0L;

    public final void flushRecord() {
        // toByteArray returns a copy, so resetting the buffer right after does not disturb the
        // record.
        final byte[] byteArray = this.buffer.toByteArray();
        this.buffer.reset();
        if (byteArray.length > 0) {
            final LocationTimestamp record = new LocationTimestamp();
            record.data = byteArray;
            this.records.add(record);
            // The batch is built when the sixth record is added and holds all six.
            if (this.records.size() > 5) {
                this.compressBatch(this.records);
                this.records.clear();
            }
        }
    }

    public final void writeFloat(final float value) {
        this.writeInt(Float.floatToIntBits(value), 4);
    }

    // Writes the lowest byteCount bytes of value in little-endian order
    public final void writeInt(final int value, final int byteCount) {
        // Java masks int shift distances to five bits, so byteCount above 4 would repeat low
        // bytes; callers here pass 1, 2 or 4. Example: writeInt(0x1234, 2) writes 0x34 then 0x12.
        final byte[] array = new byte[byteCount];
        for (int i = 0; i < byteCount; ++i) {
            array[i] = (byte) (value >> i * 8 & 0xFF);
        }
        this.buffer.write(array, 0, byteCount);
    }

    public final void writeLong(final long value) {
        final byte[] array = new byte[8];
        for (int i = 0; i < 8; ++i) {
            array[i] = (byte) (value >> i * 8 & 0xFFL);
        }
        this.buffer.write(array, 0, 8);
    }

    public final void compressBatch(final List list) {
        final FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder();
        final int size = list.size();
        if (size > 0) {
            int[] array = new int[size];
            for (int i = 0; i < size; ++i) {
                final LocationTimestamp locationTimestamp = (LocationTimestamp) list.get(i);
                array[i] = LocationRecordTable.createRecord(flatBufferBuilder, locationTimestamp.elapsedRealtimeMillis, locationTimestamp.wallTimeMillis, LocationRecordTable.createDataVector(flatBufferBuilder, (byte[]) locationTimestamp.data));
            }
            final int recordsVector = LocationBatchTable.createRecordsVector(flatBufferBuilder, array);
            // Strings and the records vector must exist before startTable because FlatBuffers
            // cannot build them inside an open table.
            final int versionOffset = flatBufferBuilder.createString(HeaderConfig.getVersionName());
            final int sessionIdOffset = flatBufferBuilder.createString(SessionIdHolder.getSessionId());
            LocationBatchTable.startTable(flatBufferBuilder);
            // Slot 1 gets wall-clock time and slot 0 elapsed realtime, both read when the batch is
            // built, not taken from the records.
            LocationBatchTable.addTimestamp(flatBufferBuilder, AmapContext.getPlatformStatus().getCurrentTimeMillis());
            LocationBatchTable.addStartTime(flatBufferBuilder, AmapContext.getPlatformStatus().getElapsedRealtime());
            LocationBatchTable.addVersionOffset(flatBufferBuilder, versionOffset);
            LocationBatchTable.addNameOffset(flatBufferBuilder, recordsVector);
            // The type slot is filled only when the session id offset is positive.
            if (sessionIdOffset > 0) {
                LocationBatchTable.addTypeOffset(flatBufferBuilder, sessionIdOffset);
            }
            flatBufferBuilder.finish(LocationBatchTable.endTable(flatBufferBuilder));
            try {
                GZipUtils.compress(flatBufferBuilder.sizedByteArray());
            } catch (Exception ex) {
                ALLog.d(ex);
            }
        }
    }

    /**
     * Sample layout: 2-byte type, 8-byte elapsed time, 8-byte timestamp, 1-byte count, then 4 bytes per
     * float. Three floats give 31 bytes. Only the low byte of the array length is stored.
     */
    public void logSample(final int type, final long timestamp, final float[] values) {
        try {
            final long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
            this.writeInt(type, 2);
            this.writeLong(elapsedRealtime);
            this.writeLong(timestamp);
            this.writeInt(values.length, 1);
            for (float value : values) {
                this.writeFloat(value);
            }
            final long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            // The check follows the writes, so the sample that crosses the one-second mark lands
            // in the flushed record.
            if (currentTimeMillis - this.lastFlushTime >= 1000L) {
                this.flushRecord();
                this.lastFlushTime = currentTimeMillis;
            }
        } catch (Exception ex) {
            ALLog.d(ex);
        }
    }
}
