/*
 * Samples process memory on a fixed period and raises a callback when low memory or abnormal
 * growth is found. onStart runs a LoopSchedulerWorker that calls onWorkScheduler each period. Each
 * call takes a fresh ProcessMemoryInfo, stores it in the shared ProcessMemoryRecorder first, and
 * then asks every Checker for a status. Statuses combine as bit flags, so one callback can report
 * both LOW_MEMORY and INCREASE_ABNORMALLY. The growth rules read the recorder's newest-first
 * history and enlarge its cache to cover their time windows.
 */
package com.autonavi.tools.monitor.memory;

import android.os.SystemClock;

import com.autonavi.tools.monitor.memory.rule.PercentThresholdPmlr;
import com.autonavi.tools.monitor.memory.rule.ProcessMemoryLowRule;
import com.autonavi.tools.monitor.utils.ByteSize;
import com.autonavi.tools.monitor.utils.CollectionUtils;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.LoopSchedulerWorker;
import com.autonavi.tools.monitor.utils.StringJoinUtils;
import com.autonavi.tools.monitor.utils.Worker;

import java.util.LinkedList;
import java.util.List;

/**
 * 程序内存实时监听器
 */
class ProcessMemoryWatcher extends Worker implements LoopSchedulerWorker.Scheduler {
    private static final String TAG = "ProcessMemoryWatcher";
    private MemContext mContext;

    // 检测周期
    private long mCheckFrequency;
    private LoopSchedulerWorker mMonitorWorker;
    private Callback mCallback;
    private ProcessMemoryRecorder mMemoryRecorder;
    /**
     * Status flags combined with bitwise OR; low memory together with abnormal growth gives 17.
     */
    public static final int NORMAL = 0;
    public static final int LOW_MEMORY = 1;
    public static final int INCREASE_ABNORMALLY = 16;

    private List<Checker> mCheckers = new LinkedList<>();

    ProcessMemoryWatcher(MemContext context, Callback callback) {
        mContext = context;
        // Period handed to the loop worker; the growth rules divide their millisecond windows by
        // it to size the record cache.
        mCheckFrequency = mContext.getConfig().appMemoryCheckFrequency;
        mMemoryRecorder = new ProcessMemoryRecorder(mContext);
        // The low-memory checker is always installed; the growth checker is installed only when
        // config enables it.
        mCheckers.add(new LowMemeoryChecker());
        if (mContext.getConfig().appMemoryIncreaseAbnormallyMonitorEnable) {
            mCheckers.add(new AbnormallyMemoryChecker());
        }
        mCallback = callback;
    }

    @Override
    public void onStart() {
        mMonitorWorker = new LoopSchedulerWorker(TAG, mCheckFrequency, 0, this);
        mMonitorWorker.start();
    }

    @Override
    public void onStop() {
        mMonitorWorker.stop();
    }

    @Override
    public boolean onWorkScheduler(LoopSchedulerWorker worker) {
        ProcessMemoryInfo memoryInfo = new ProcessMemoryInfo();
        // Recorded before checking, so the history given to the growth rules already has this
        // snapshot at index 0.
        mMemoryRecorder.record(memoryInfo);
        int status = 0;
        for (Checker checker : mCheckers) {
            status |= checker.check(memoryInfo);
        }
        // Any nonzero set of flags triggers one callback for this tick.
        if (status > 0 && mCallback != null) {
            mCallback.onAppMemoryAbnormally(this, status);
        }
        return false;
    }

    /**
     * 内存检测器
     */
    interface Checker {
        /**
         * 根据当前过程内存信息条件判断是否满足不同条件的结果
         *
         * @return see status
         */
        int check(ProcessMemoryInfo memoryInfo);
    }

    interface AbnormallyMemoryCheckRule {
        boolean check(ProcessMemoryInfo latestRecord, List<ProcessMemoryRecorder.Record> queue);
    }

    /**
     * 内存不足时的检查
     */
    class LowMemeoryChecker implements Checker {
        /**
         * The list comes from config; when it is empty, a PercentThresholdPmlr with 0.8 is added
         * to that same list.
         */
        private List<ProcessMemoryLowRule> mRules = mContext.getConfig().appMemoryLowRules;

        LowMemeoryChecker() {
            if (CollectionUtils.isEmpty(mRules)) {
                mRules.add(new PercentThresholdPmlr(0.8F));
            }
        }

        @Override
        public int check(final ProcessMemoryInfo memoryInfo) {
            int status = NORMAL;
            // The highest status returned by any rule wins.
            for (ProcessMemoryLowRule rule : mRules) {
                int ruleStatus = rule.isLow(memoryInfo);
                if (ruleStatus > status) {
                    status = ruleStatus;
                }
            }
            // Status 1 only logs and still returns NORMAL. Only status 2 calls warningMark on
            // every rule, may print a warning and returns LOW_MEMORY. Any other value returns
            // NORMAL.
            if (status == 1) {
                Logger.d(TAG, "app memory low:" + memoryInfo);
            } else if (status == 2) {
                Logger.d(TAG, "app memory low warning:" + memoryInfo);
                for (ProcessMemoryLowRule rule : mRules) {
                    rule.warningMark(memoryInfo);
                }
                if (mContext.isWarningPrint()) {
                    StringBuilder warnBuilder = new StringBuilder(256)
                            .append("当前应用内存不足：")
                            .append(memoryInfo)
                            .append(", remainPercent=")
                            .append((int) (memoryInfo.getRemainSize().getByteSize() * 100 / memoryInfo.getMaxSize().getByteSize()))
                            .append("%");
                    mContext.printWarning(warnBuilder.toString());
                }
                return LOW_MEMORY;
            }
            return NORMAL;
        }
    }

    /**
     * 内存反常增长检测器
     */
    class AbnormallyMemoryChecker implements Checker {
        /**
         * Taken when the checker is created; history older than this is excluded, and checks
         * within 20 s of it return NORMAL.
         */
        private long mStartupTime = SystemClock.elapsedRealtime();
        private long mIgnoreDuration = 20 * 1000L;
        private int mTotalIgnoreTimes = 10;
        /**
         * -1 means no cooldown. After a hit it is set to 10, so the next 10 checks return NORMAL,
         * and the 11th resets it to -1 and checks as usual.
         */
        private int mIgnoreRemainTimes = -1;

        private List<AbnormallyMemoryCheckRule> mRules = new LinkedList<>();

        AbnormallyMemoryChecker() {
            // 持续半小时内存增量大于maxSize的10%
            mRules.add(new UninterruptedIncreaseRule(30 * 60, 0.1F));
            // 30秒内存增量大于maxSize的20%
            mRules.add(new TotalIncreaseRule(30, 0.2F));
            // 60秒内存增量大于maxSize的30%
            mRules.add(new TotalIncreaseRule(60, 0.3F));
        }

        @Override
        public int check(final ProcessMemoryInfo memoryInfo) {
            // 启动后一段时间内忽略内存增量大的情况
            if (SystemClock.elapsedRealtime() - mStartupTime <= mIgnoreDuration) {
                return NORMAL;
            }

            if (mIgnoreRemainTimes >= 0) {
                if (mIgnoreRemainTimes != 0) {
                    mIgnoreRemainTimes--;
                    return NORMAL;
                }
                mIgnoreRemainTimes = -1;
            }

            List<ProcessMemoryRecorder.Record> records = mMemoryRecorder.getRecords();
            List<ProcessMemoryRecorder.Record> ignoreRecords = new LinkedList<>();
            // Walks from the oldest entry at the tail, collecting those taken before mStartupTime
            // and stopping at the first newer one.
            for (int i = records.size() - 1; i >= 0; i--) {
                ProcessMemoryRecorder.Record record = records.get(i);
                if (record.time >= mStartupTime) {
                    break;
                }
                ignoreRecords.add(record);
            }
            if (ignoreRecords.size() > 0) {
                records.removeAll(ignoreRecords);
            }

            // The rules compare the newest record with an older one, so at least two are needed.
            if (records.size() <= 1) {
                return NORMAL;
            }

            // Rules run in insertion order; the first hit ends the scan and starts the cooldown.
            for (AbnormallyMemoryCheckRule rule : mRules) {
                boolean abnormal = rule.check(memoryInfo, records);
                if (abnormal) {
                    mIgnoreRemainTimes = mTotalIgnoreTimes;
                    return INCREASE_ABNORMALLY;
                }
            }

            return NORMAL;
        }
    }

    /**
     * 在指定窗口时间内持续上涨且期间没有回落
     */
    class UninterruptedIncreaseRule implements AbnormallyMemoryCheckRule {
        // 检测周期毫秒数
        private long mCheckCycle;
        private ByteSize mCheckRange;

        UninterruptedIncreaseRule(int cycleSecond, float range) {
            mCheckCycle = cycleSecond * 1000;
            // Threshold in bytes as a fraction of the VM ceiling; 0.1 of 256 MB is about 25.6 MB.
            // The cache then holds window/period plus 10 records, e.g. 370 for a 30-minute window
            // and a 5000 ms period.
            mCheckRange = ProcessMemoryInfo.VM_MAX_SIZE.multiply(range);

            // 缓存信息数比刚好检测周检测到的记录数至少再多一点
            mMemoryRecorder.expandCacheSize((int) (mCheckCycle / mCheckFrequency + 10));
            Logger.d(TAG, StringJoinUtils.joinKVs("UninterruptedIncreaseRule seconds", cycleSecond, "range", range));
        }

        @Override
        public boolean check(ProcessMemoryInfo latestRecord, final List<ProcessMemoryRecorder.Record> queue) {
            // Window start is the newest record's time minus the window length.
            long endTime = queue.get(0).time - mCheckCycle;

            ProcessMemoryRecorder.Record endItem = null;
            ByteSize previous = null;
            // Walks newest to oldest. If an older record's used size compares above the next newer
            // one, usage fell inside the window, and the walk stops with no baseline, so the rule
            // cannot fire.
            for (ProcessMemoryRecorder.Record item : queue) {
                if (previous != null) {
                    if (item.memoryInfo.getUsedSize().compare(previous) > 0) {
                        break;
                    }
                }
                // The first record at or before the window start becomes the baseline; if history
                // is shorter than the window, there is none.
                if (item.time <= endTime) {
                    endItem = item;
                    break;
                }
                previous = item.memoryInfo.getUsedSize();
            }
            if (endItem != null) {
                // Fires when the latest snapshot's used size, compared with the baseline's,
                // reaches the threshold byte count.
                if (latestRecord.getUsedSize().compare(endItem.memoryInfo.getUsedSize()) >= mCheckRange.getByteSize()) {
                    if (mContext.isWarningPrint()) {
                        ByteSize startUsedSize = endItem.memoryInfo.getUsedSize();
                        ByteSize endUsedSize = queue.get(0).memoryInfo.getUsedSize();

                        StringBuilder builder = new StringBuilder(128)
                                .append("内存上涨反常：在")
                                .append((queue.get(0).time - endItem.time) / 1000)
                                .append("秒内，内存持续上涨了")
                                .append((endUsedSize.compare(startUsedSize) * 100 / ProcessMemoryInfo.VM_MAX_SIZE.getByteSize()))
                                .append("%，期间没有回落");
                        mContext.printWarning(builder.toString());
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 在指定窗口时间内累积上涨多少个百分比
     */
    class TotalIncreaseRule implements AbnormallyMemoryCheckRule {
        // 检测周期毫秒数
        private long mCheckCycle;
        private ByteSize mCheckRange;

        TotalIncreaseRule(int cycleSecond, float range) {
            mCheckCycle = cycleSecond * 1000;
            mCheckRange = ProcessMemoryInfo.VM_MAX_SIZE.multiply(range);

            // 缓存信息数比刚好检测周检测到的记录数至少再多一点
            mMemoryRecorder.expandCacheSize((int) (mCheckCycle / mCheckFrequency + 10));
            Logger.d(TAG, StringJoinUtils.joinKVs("TotalIncreaseRule seconds", cycleSecond, "range", range));
        }

        @Override
        public boolean check(ProcessMemoryInfo latestRecord, final List<ProcessMemoryRecorder.Record> queue) {
            // Same window as UninterruptedIncreaseRule but with no check for dips in between, so
            // only the net change from the baseline counts.
            long endTime = queue.get(0).time - mCheckCycle;

            ProcessMemoryRecorder.Record endItem = null;
            for (ProcessMemoryRecorder.Record item : queue) {
                if (item.time <= endTime) {
                    endItem = item;
                    break;
                }
            }
            // No record old enough to reach the window start leaves endItem null, and the rule
            // returns false.
            if (endItem != null) {
                // With a 256 MB ceiling, the 30-second rule needs about 51.2 MB of growth and the
                // 60-second rule about 76.8 MB.
                if (latestRecord.getUsedSize().compare(endItem.memoryInfo.getUsedSize()) >= mCheckRange.getByteSize()) {
                    if (mContext.isWarningPrint()) {
                        ByteSize startUsedSize = endItem.memoryInfo.getUsedSize();
                        ByteSize endUsedSize = queue.get(0).memoryInfo.getUsedSize();

                        StringBuilder builder = new StringBuilder(128)
                                .append("内存上涨反常：在")
                                .append((queue.get(0).time - endItem.time) / 1000)
                                .append("秒内，内存上涨了")
                                .append((endUsedSize.compare(startUsedSize) * 100 / ProcessMemoryInfo.VM_MAX_SIZE.getByteSize()))
                                .append("%");
                        mContext.printWarning(builder.toString());
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 程序监听回调接口
     */
    interface Callback {
        /**
         * 监听应用内存有任何异常时的回调
         *
         * @param status ProcessMemoryWatcher.status
         */
        void onAppMemoryAbnormally(ProcessMemoryWatcher watcher, int status);
    }
}
