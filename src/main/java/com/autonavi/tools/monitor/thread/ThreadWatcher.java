/*
 * Runs a thread check on a LoopSchedulerWorker created with the configured frequency and records
 * each count. When the count exceeds the warning threshold, it decides whether to warn again,
 * writes a thread table to the warning log and notifies the Callback. Counts and lists come from
 * an ordered list of policies, a ps command first and then the root ThreadGroup, and the first
 * that yields something wins. With time recording on, getThreads keeps a map from thread id to
 * first-seen time. That map is shared between scheduled checks and ThreadMonitor callers under
 * this object's lock.
 */
package com.autonavi.tools.monitor.thread;

import com.autonavi.tools.monitor.utils.CommandUtils;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.LoopSchedulerWorker;
import com.autonavi.tools.monitor.utils.StringJoinUtils;
import com.autonavi.tools.monitor.utils.TimeUtils;
import com.autonavi.tools.monitor.utils.Worker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 线程监听器
 */
@SuppressWarnings({"fallthrough", "FieldCanBeLocal", "TryFinallyCanBeTryWithResources"})
class ThreadWatcher extends Worker implements LoopSchedulerWorker.Scheduler {
    private final String TAG = "ThreadWatcher";
    private ThreadContext mContext;
    private Callback mCallback;
    private LoopSchedulerWorker mMonitorWorker;
    private long mCheckFrequency;
    // Order matters: CommandPolicy is tried before ApiPolicy, so thread-group data is used only
    // when the command yields nothing.
    private List<Policy> mPolicies = new LinkedList<Policy>();
    /** 上一次提示的线程个数 */
    private int mLastWarningThreadCount = -1;
    /** 上一次提示时间 */
    private long mLastWarningTime;
    private ThreadRecorder mThreadRecorder;
    /**
     * 记录线程相关信息
     */
    private Map<Long, ThreadInfo> mThreads = new HashMap<Long, ThreadInfo>();

    /**
     * 构造方法
     * @param context 上下文
     * @param callback 发现超阈值需要通知监听者
     */
    ThreadWatcher(ThreadContext context, Callback callback) {
        mContext = context;
        mCallback = callback;
        mPolicies.add(new CommandPolicy());
        mPolicies.add(new ApiPolicy());
        mCheckFrequency = mContext.getConfig().checkFrequency;
    }

    @Override
    public void onStart() {
        // The recorder and loop worker are rebuilt on every start, so a restarted watcher writes
        // to a new record file.
        mThreadRecorder = new ThreadRecorder(mContext);
        mMonitorWorker = new LoopSchedulerWorker(TAG, mCheckFrequency, 0, this);
        mMonitorWorker.start();
    }

    @Override
    public void onStop() {
        mMonitorWorker.stop();
        synchronized (this) {
            // Clears under the same lock that getThreads holds while replacing this map.
            mThreads.clear();
        }
    }

    @Override
    public boolean onWorkScheduler(LoopSchedulerWorker worker) {
        // A negative threshold turns the whole check off, including the record line.
        if (mContext.getConfig().warningThreshold < 0) {
            return false;
        }

        List<ThreadInfo> tmp = null;
        int threadCount;
        // With time recording on, the full list is fetched each cycle so createTime stays current,
        // and the count is the list's size.
        if (mContext.getConfig().recordTime) {
            tmp = getThreads();
            if (tmp == null) {
                threadCount = 0;
            } else {
                threadCount = tmp.size();
            }
        } else {
            threadCount = getThreadsCount();
        }

        mThreadRecorder.record(threadCount);

        if (threadCount > mContext.getConfig().warningThreshold) {
            int lastWarningThreadCount = mLastWarningThreadCount;
            long currentTime = System.currentTimeMillis();

            // 个数变化足够大或距上次告警时间足够长时才告警
            boolean countChanged = true;
            // -1 means no warning was issued yet. With the default modification of 10, an earlier
            // warning at 40 threads suppresses counts 31 to 49 by this test.
            if (lastWarningThreadCount != -1 && Math.abs(lastWarningThreadCount - threadCount) < mContext.getConfig().twiceWarningModication) {
                countChanged = false;
            }

            boolean intervalPassed = true;
            // mLastWarningTime starts at 0, so the first warning passes this test. Both tests must
            // fail to suppress a warning. At the defaults, 45 threads two minutes after a warning
            // at 40 stays silent, while 50 threads, or a wait of five minutes, warns.
            if (mContext.getConfig().twiceWarningInterval < 0 || (currentTime - mLastWarningTime < mContext.getConfig().twiceWarningInterval)) {
                intervalPassed = false;
            }

            if (countChanged || intervalPassed) {
                // Both values change only when a warning is issued, so the next comparison is
                // against the last warning, not the last check.
                mLastWarningThreadCount = threadCount;
                mLastWarningTime = currentTime;
                // 统计线程个数
                Logger.d(TAG, "线程数超过阈值:" + threadCount);
                if (mContext.isWarningPrint()) {
                    if (tmp == null) {
                        // Reuses the list already fetched in time-recording mode, so the policies
                        // run only once per cycle there.
                        tmp = getThreads();
                    }

                    String s;
                    if (mContext.getConfig().recordTime) {
                        s = "FLAG   TID   NAME   TIME(s)";
                    } else {
                        s = "FLAG   TID   NAME";
                    }

                    // 输出线程相关信息
                    StringBuilder builder = new StringBuilder(s.length() + tmp.size() * 64);
                    builder.append("pid=").append(android.os.Process.myPid()).append("  ")
                            .append(TimeUtils.formatLogTime(System.currentTimeMillis())).append("  ")
                            .append("size=").append(tmp.size()).append("\n");
                    builder.append(StringJoinUtils.joinTitle(s)).append("\n");
                    for (ThreadInfo info : tmp) {
                        builder.append(info.flag).append("  ");
                        builder.append(info.id).append("  ");
                        builder.append(info.name);
                        if (mContext.getConfig().recordTime) {
                            builder.append("  ");
                            // Age in whole seconds since getThreads first saw the thread, not the
                            // thread's real start time.
                            builder.append((currentTime - info.createTime) / 1000);
                        }
                        builder.append("\n");
                    }
                    builder.append("\n");
                    mContext.printWarning(builder.toString());
                }

                if (mCallback != null) {
                    mCallback.onThreadCountMany(this, threadCount);
                }
            }
        }
        return false;
    }

    /**
     * 统计线程个数
     */
    int getThreadsCount() {
        int threadsCount = 0;
        // Each policy is asked in turn and the first positive count is returned; if both give 0,
        // the result is 0.
        for (Policy policy : mPolicies) {
            threadsCount = policy.getThreadsCount();
            if (threadsCount > 0) {
                return threadsCount;
            }
        }
        return 0;
    }

    /**
     * 统计线程名
     */
    List<ThreadInfo> getThreads() {
        List<ThreadInfo> list = null;
        for (Policy policy : mPolicies) {
            list = policy.getThreads();
            // An empty list counts as no result, so the next policy is tried, and list stays null
            // if none yields threads.
            if (list != null && list.size() > 0) {
                break;
            }
            list = null;
        }

        if (mContext.getConfig().recordTime) {
            synchronized (this) {
            if (list == null || list.isEmpty()) {
                mThreads.clear();
            } else {
                // A fresh map is built from the current list, so threads that have ended drop out,
                // while ids seen before keep their first-seen time.
                Map<Long, ThreadInfo> tmp = new HashMap<Long, ThreadInfo>();
                long now = System.currentTimeMillis();
                for (ThreadInfo info : list) {
                    ThreadInfo old = mThreads.get(info.id);
                    if (old != null) {
                        info.createTime = old.createTime;
                    } else {
                        info.createTime = now;
                    }
                    tmp.put(info.id, info);
                }
                mThreads = tmp;
            }
            }
        }

        return list;
    }

    /**
     * 线程个数监听者
     */
    interface Callback {
        /**
         * 线程个数上了预定阈值
         * @param watcher 监听信息
         * @param threadCount 线程个数
         */
        void onThreadCountMany(ThreadWatcher watcher, int threadCount);
    }

    /**
     * 获取线程信息策略
     */
    interface Policy {
        /** 获取线程个数 */
        int getThreadsCount();
        /** 获取线程信息 */
        List<ThreadInfo> getThreads();
    }

    /**
     * 通过命令获取线程个数
     */
    class CommandPolicy implements Policy {
        /**
         * Built once per policy instance from this process's id.
         */
        private String mListThreadCmd = StringJoinUtils.join("ps -t ", android.os.Process.myPid());

        CommandPolicy() {
        }

        @Override
        public int getThreadsCount() {
            // Only parsed thread lines count; the process line shares the main thread's id.
            Set<Long> ids = new HashSet<Long>();
            for (ThreadInfo info : getThreads()) {
                ids.add(info.id);
            }
            // Duplicate ids are counted once. When no lines parse, the result is 0, so
            // ThreadWatcher.getThreadsCount moves on to ApiPolicy.
            return ids.size();
        }

        @Override
        public List<ThreadInfo> getThreads() {
            List<String> results = CommandUtils.getCmdResult(mListThreadCmd);
            List<ThreadInfo> infos = new LinkedList<ThreadInfo>();
            // 每行第2列为线程ID，第9列起为线程名
            String[] items;
            for (String result : results) {
                String line = result.trim();
                ThreadInfo info = new ThreadInfo();
                try {
                    items = line.split("\\s+");
                    // Lines with fewer than nine columns are skipped. A line whose second column
                    // is not a number, such as a header, throws in parseLong and is logged and
                    // skipped.
                    if (items == null || items.length < 9) {
                        continue;
                    }

                    info.id = Long.parseLong(items[1]);
                    StringBuilder name = new StringBuilder();
                    // Names containing spaces are split across columns and rejoined with single
                    // spaces, so two trailing columns pool-1 and worker give the name "pool-1
                    // worker".
                    for (int i = 8; i < items.length; i++) {
                        name.append(items[i]).append(" ");
                    }
                    info.name = name.toString().trim();
                    info.flag = 1;
                    infos.add(info);
                } catch (Exception e) {
                    Logger.e(TAG, "getThreads:" + result, e);
                }
            }
            return infos;
        }
    }

    /**
     * 通过 api获取线程数
     */
    class ApiPolicy implements Policy {
        private ApiPolicy() {
        }

        @Override
        public int getThreadsCount() {
            ThreadGroup group = getTopGroup();
            if (group == null) {
                return 0;
            }
            // activeCount is an estimate covering the root group and all its subgroups.
            return group.activeCount();
        }

        @Override
        public List<ThreadInfo> getThreads() {
            List<ThreadInfo> infos = new LinkedList<ThreadInfo>();
            ThreadGroup group = getTopGroup();
            if (group == null) {
                return infos;
            }
            //开辟一个2倍的空间
            Thread[] list = new Thread[group.activeCount() * 2];
            // enumerate fills the array recursively and silently leaves out threads that do not
            // fit, which the doubled array guards against. Unused slots stay null and are skipped
            // below.
            group.enumerate(list);
            for (Thread thread : list) {
                if (thread != null) {
                    ThreadInfo info = new ThreadInfo();
                    info.name = thread.getName();
                    info.id = thread.getId();
                    info.flag = 2;
                    infos.add(info);
                }
            }
            return infos;
        }

        private ThreadGroup getTopGroup() {
            //获取当前线程组
            ThreadGroup currentGroup = Thread.currentThread().getThreadGroup(), parent;
            // Climbs parents to the root group, and returns null only when the current thread has
            // no group.
            while (currentGroup != null) {
                parent = currentGroup.getParent();
                if (parent == null) {
                    return currentGroup;
                } else {
                    currentGroup = parent;
                }
            }
            return currentGroup;
        }
    }
}
