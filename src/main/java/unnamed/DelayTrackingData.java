package unnamed;

/**
 * Timing of one spoken text, kept to find turn prompts that came too late: when the text was
 * handed over, when each play stage (nodes 03 to 10, first PCM) was reached, where the car was
 * at the start and at the end (from the guidance snapshots), and the counters of the period.
 * Times are SystemClock.uptimeMillis values unless named otherwise.
 */
public class DelayTrackingData {
    public int sessionId;
    public String playText;
    public boolean isNaviWarning;
    public String soundInfo;

    public long startUptime;
    public long startElapsedRealtime;
    public long sessionStartTime;
    public long node03Time;
    public long node04Time;
    public long node05Time;
    public long node06Time;
    public long node07Time;
    public long node08Time;
    public long node09Time;
    public long node10Time;
    public long firstPcmTime;
    public long delayHandleTime;
    public long rawAudioTime;

    public String startTtsInfo;
    public String endTtsInfo;
    public double speed;
    public int startRemainDist;
    public int startSegIdx;
    public double startLon;
    public double startLat;
    public int endRemainDist;
    public int endSegIdx;
    public double endLon;
    public double endLat;

    public int playCount;
    public int delayTurnCount;
    public int allTurnCount;
    public long playStartLatency;
    public long playEndLatency;
    public long delayLatency;
    public long pauseLatency;
    public long delayBaseStart;
    public long delayBaseEnd;
    public long delayBaseRemain;
    public long delayBaseCount;
    public long delayBaseValue;
    public long delayBaseDuration;

    /**
     * Milliseconds from the hand-over of the text to each stage, in stage order, separated by
     * commas; a stage never reached gives -1. For example "3,5,9,-1,...".
     */
    public String buildDiffTime() {
        long[] stages = {sessionStartTime, node03Time, node04Time, node05Time, node06Time, node07Time,
                node08Time, node09Time, node10Time, firstPcmTime, delayHandleTime};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < stages.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(stages[i] == 0 ? -1 : stages[i] - startUptime);
        }
        builder.append(',').append(rawAudioTime);
        return builder.toString();
    }

    /** A one-line account of how far the car moved while the text was played. */
    public String describe() {
        return "session " + sessionId + " \"" + playText + "\" speed=" + speed + " start seg " + startSegIdx
                + " remain " + startRemainDist + " -> end seg " + endSegIdx + " remain " + endRemainDist
                + ", handled after " + (delayHandleTime - startUptime) + "ms, audio " + rawAudioTime + "ms";
    }

    @Override
    public String toString() {
        return "DelayTrackingData{sessionId=" + sessionId + ", playText=" + playText + ", isNaviWarning="
                + isNaviWarning + ", soundInfo=" + soundInfo + ", startUptime=" + startUptime
                + ", sessionStartTime=" + sessionStartTime + ", firstPcmTime=" + firstPcmTime
                + ", delayHandleTime=" + delayHandleTime + ", rawAudioTime=" + rawAudioTime + ", speed=" + speed
                + ", start=(" + startSegIdx + "," + startRemainDist + "," + startLon + "," + startLat + ")"
                + ", end=(" + endSegIdx + "," + endRemainDist + "," + endLon + "," + endLat + ")}";
    }
}
