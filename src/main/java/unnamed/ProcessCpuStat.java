package unnamed;

/**
 * CPU use of one process over the samples of a top run (ProcessMonitor): the running average and
 * the peak, both as the percentage text top printed or the average computed from it, and the
 * number of samples.
 */
public class ProcessCpuStat {
    public String processName;
    public String avgCpu;
    public String peakCpu;
    public int sampleCount;

    @Override
    public String toString() {
        return processName + "," + avgCpu + "," + peakCpu + "," + sampleCount;
    }
}
