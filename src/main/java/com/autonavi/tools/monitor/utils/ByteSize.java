/*
 * Immutable byte quantity that works out its KB, MB and GB values once, at construction, using a
 * step of 1024. Every arithmetic method returns a new instance. The float factory methods chain
 * down to bytes and truncate toward zero. toString picks the largest unit whose value is above
 * one.
 */
package com.autonavi.tools.monitor.utils;

public class ByteSize {

    public enum Unit {
        GB(1024L * 1024 * 1024),
        MB(1024L * 1024),
        KB(1024L);

        private long factor;

        Unit(long factor) {
            this.factor = factor;
        }

        /**
         * Converts a float count of this unit to bytes and drops the fraction; for example,
         * MB.getByte(1.5f) gives 1572864.
         */
        public final long getByte(float src) {
            return (long) (src * factor);
        }
    }

    private static final int STEP = 1024;
    private final long mSize;
    private final float mKb;
    private final float mMb;
    private final float mGb;

    /**
     * Each view is derived from the one below it: 3,145,728 bytes gives 3072 KB, 3 MB and about
     * 0.0029 GB.
     */
    public ByteSize(long byteSize) {
        mSize = byteSize;
        mKb = byteSize / (float) STEP;
        mMb = mKb / STEP;
        mGb = mMb / STEP;
    }

    public static ByteSize fromKb(float kb) {
        // The cast truncates: fromKb(1.5f) gives 1536 bytes, and fromKb(0.0005f) gives 0.
        return new ByteSize((long) (kb * STEP));
    }

    public static ByteSize fromMb(float mb) {
        return fromKb(mb * STEP);
    }

    public static ByteSize fromGb(float gb) {
        return fromMb(gb * STEP);
    }

    public long getByteSize() {
        return mSize;
    }

    public float getKb() {
        return mKb;
    }

    public int getKbInt() {
        return (int) mKb;
    }

    public float getMb() {
        return mMb;
    }

    public int getMbInt() {
        return (int) mMb;
    }

    public float getGb() {
        return mGb;
    }

    public int getGbInt() {
        return (int) mGb;
    }

    public ByteSize increase(long size) {
        return new ByteSize(mSize + size);
    }

    public ByteSize increase(ByteSize size) {
        // A null argument yields an unchanged copy of this size.
        if (size == null) {
            return new ByteSize(getByteSize());
        }
        return increase(size.getByteSize());
    }

    public ByteSize decrease(long size) {
        return new ByteSize(mSize - size);
    }

    public ByteSize decrease(ByteSize size) {
        if (size == null) {
            return new ByteSize(getByteSize());
        }
        return decrease(size.getByteSize());
    }

    public ByteSize multiply(float size) {
        return new ByteSize((long) (getByteSize() * size));
    }

    public ByteSize divide(float size) {
        return new ByteSize((long) (getByteSize() / size));
    }

    /**
     * Returns the signed difference in bytes, not -1, 0 or 1; a positive result means this size is
     * larger.
     */
    public long compare(long size) {
        return getByteSize() - size;
    }

    public long compare(ByteSize size) {
        if (size == null) {
            // A null argument counts as zero bytes.
            return getByteSize();
        }
        return compare(size.getByteSize());
    }

    @Override
    public String toString() {
        // The comparisons are strict, so exactly 1 GB prints as "1024.00MB" and 1024 bytes prints
        // as "1024Byte".
        if (mGb > 1) {
            return String.format("%.2fGB",mGb);
        }

        if (mMb > 1) {
            return String.format("%.2fMB",mMb);
        }

        if (mKb > 1) {
            return String.format("%.2fKB",mKb);
        }

        return String.format("%dByte", mSize);
    }
}
