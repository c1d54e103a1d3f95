/*
 * Mutable holder for two int offsets and a TimeRange, each with a plain getter and setter; nothing
 * links the offsets to the range.
 */
package com.autonavi.amapauto.jni.ehp;

public class TimeZoneInfo {
    private int dstOffsetQtr_ ;
    private int offsetQtr_ ;

    /**
     * Held by reference and null until set; toString prints it under the label dateTimeRange, and
     * as null when unset.
     */
    private TimeRange dstDateTimeRange ;

    public TimeRange getDstDateTimeRange() {
        return dstDateTimeRange;
    }

    public int getDstOffsetQtr_() {
        return dstOffsetQtr_;
    }

    public int getOffsetQtr_() {
        return offsetQtr_;
    }

    public void setDstDateTimeRange(TimeRange dstDateTimeRange) {
        this.dstDateTimeRange = dstDateTimeRange;
    }

    public void setDstOffsetQtr_(int dstOffsetQtr_) {
        this.dstOffsetQtr_ = dstOffsetQtr_;
    }

    public void setOffsetQtr_(int offsetQtr_) {
        this.offsetQtr_ = offsetQtr_;
    }

    @Override
    public String toString() {
        return "TimeZoneInfo{" +
                "dstOffsetQtr_=" + dstOffsetQtr_ +
                ", offsetQtr_=" + offsetQtr_ +
                ", dateTimeRange=" + dstDateTimeRange +
                '}';
    }
}
