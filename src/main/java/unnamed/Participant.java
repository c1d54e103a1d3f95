package unnamed;

/**
 * Clock mapping of a stream participant, taken from its sender reports: a media time stamp t maps
 * to local time offset + rate * (t - baseTimestamp). A rate of 0 means no report yet.
 */
public class Participant {
    public double rate;
    public long offset;
    public long baseTimestamp;

    /** Sets the mapping from two reports: time stamps ts1, ts2 seen at local times local1, local2. */
    public void updateClockMapping(long ts1, long local1, long ts2, long local2) {
        if (ts2 == ts1) {
            return;
        }
        this.rate = (double) (local2 - local1) / (double) (ts2 - ts1);
        this.offset = local1;
        this.baseTimestamp = ts1;
    }
}
