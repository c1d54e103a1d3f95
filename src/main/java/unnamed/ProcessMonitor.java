/*
 * Samples CPU use per process by running the top command whenever the native performance bridge
 * asks for it, and returns a ranked summary string. startMonitoring registers the bridge callback.
 * Each dispatch replaces the shared map and starts a thread that runs top, feeds process rows to
 * parseProcessLine, then sends getCachedResult back through nativeOnPerformanceResult. Rows are
 * grouped by their last column and keep a running average, a peak and a sample count. Any
 * exception while collecting sets cachedResult to CollectFail, which is then reported instead of
 * the table.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.framework.OnNativePerformanceBridgeCallBack;
import com.autonavi.amapauto.framework.PerformanceBridge;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通过 top 命令采集各进程的 CPU 占用
 */
public class ProcessMonitor {

    public static ProcessMonitor getInstance() {
        return ProcessMonitor.Holder.getInstance();
    }

    /**
     * Holds the single shared instance, created when the holder class is first loaded.
     */
    public abstract static class Holder {

        public static ProcessMonitor INSTANCE = new ProcessMonitor();

        public static ProcessMonitor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Raw map from process name (the last column of a top row) to its ProcessCpuStat. It is
     * replaced on every dispatch and read by getCachedResult.
     */
    public HashMap processCpuMap;
    /**
     * Set only when a collection throws; while empty, getCachedResult builds the ranking from
     * processCpuMap instead.
     */
    public String cachedResult = null;

    /**
     * True only for a non-empty run of digits, so 1234 passes but -5 and 12.3 do not. It is used
     * to tell whether a row starts with a PID.
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        for (int i = text.length(); --i >= 0; ) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts both top header styles, PID/%CPU/ARGS and PID/CPU%/Name, and returns the position of
     * the first token containing CPU. For example, PID USER PR NI CPU% S gives 4. A non-header
     * line returns 0, as does a header with no such token.
     */
    public final int findCpuColumnIndex(String line) {
        if ((line.contains("PID") && line.contains("%CPU") && line.contains("ARGS"))
                || (line.contains("PID") && line.contains("CPU%") && line.contains("Name"))) {
            //替换空格
            line = line.trim().replaceAll(" +", " ");
            String[] splitArr = line.split(" ");
            for (int i = 0; i < splitArr.length; i++) {
                if (splitArr[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 启动CPU 监控
     */
    public void startMonitoring() {
        // The callback returns true at once. Sampling runs on a new thread, so the native caller
        // is not held for the whole run of top.
        PerformanceBridge.setOnNativePerformanceBridgeCallBack(new OnNativePerformanceBridgeCallBack() {
            @Override
            public boolean onDispatch(final int count, final int interval, final int timeoutSeconds) {
                // The map is replaced on the calling thread before the worker starts, so each
                // request aggregates only its own samples.
                processCpuMap = new HashMap();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("ProcessMonitor", "onDispatch");
                        // Clearing any earlier failure marker lets this run's table be reported
                        // unless this run fails too.
                        cachedResult = null;
                        runTopCommand(count, interval, timeoutSeconds);
                        PerformanceBridge.nativeOnPerformanceResult(getCachedResult());
                    }
                }).start();
                return true;
            }
        });
    }

    /**
     * Recognises lines of the summary block that opens each top frame. Seeing one starts skipping
     * lines until the next process header.
     */
    public final boolean isTopHeaderLine(String line) {
        return (line.contains("Tasks") && line.contains("total") && line.contains("running"))
                || (line.contains("User") && line.contains("System") && line.contains("IOW"));
    }

    public final boolean isProcessHeaderLine(String line) {
        return (line.contains("PID") && line.contains("%CPU") && line.contains("ARGS"))
                || (line.contains("PID") && line.contains("CPU%") && line.contains("Name"));
    }

    /**
     * Collapses runs of spaces and drops a leading non-numeric column so that the PID comes first.
     * It then reads the CPU value at cpuColumn and takes the process name from the last column.
     */
    public final void parseProcessLine(String line, int cpuColumn) {
        String[] tokens;//trim:去掉前后的空格,replaceAll 替换中间所有的空格
        line = line.trim().replaceAll(" +", " ");
        tokens = line.split(" ");

        String[] columns = new String[tokens.length - 1];

        // 首列不是 PID 时去掉首列
        if (!isNumeric(tokens[0])) {
            System.arraycopy(tokens, 1, columns, 0, tokens.length - 1);
        } else {
            columns = tokens;
        }

        // Skips rows with fewer than two columns and rows whose CPU column is not before the last
        // column, which holds the name.
        if (columns.length - 1 <= 0 || columns.length <= cpuColumn || columns.length - 1 <= cpuColumn) {
            return;
        }

        // A percent sign is stripped, so 12% is stored as 12.
        String cpuStr = columns[cpuColumn].replace("%", "");
        ProcessCpuStat stat;
        if (!processCpuMap.containsKey(columns[columns.length - 1])) {
            stat = new ProcessCpuStat();
            stat.processName = columns[columns.length - 1];
            stat.avgCpu = cpuStr;
            stat.peakCpu = cpuStr;
            stat.sampleCount = 1;
        } else {
            stat = (ProcessCpuStat) processCpuMap.get(columns[columns.length - 1]);
            // A CPU field that is not a number throws here. The exception ends the whole run
            // through runTopCommand's catch.
            float avg = Float.parseFloat(stat.avgCpu);
            float peak = Float.parseFloat(stat.peakCpu);
            float cpuCur = Float.parseFloat(cpuStr);
            if (cpuCur > peak) {
                stat.peakCpu = cpuStr;
            }
            // Running mean: with an average of 10 over 2 samples and a new value of 16, the
            // average becomes (10*2+16)/3 = 12.
            avg = ((avg * stat.sampleCount) + cpuCur) / (stat.sampleCount + 1);
            stat.avgCpu = "" + avg;
            stat.sampleCount++;
        }

        if (!TextUtils.isEmpty(stat.avgCpu) && !TextUtils.isEmpty(stat.peakCpu)) {
            processCpuMap.put(columns[columns.length - 1], stat);
        }

    }

    /**
     * Returns the failure marker when it is set. Otherwise it lists up to ten processes by
     * descending average CPU as name,avg,peak,samples; with both numbers at two decimals, for
     * example app,12.50,30.00,4;.
     */
    public final String getCachedResult() {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(cachedResult)) {
            List<Map.Entry<String, ProcessCpuStat>> entryList = new ArrayList<Map.Entry<String, ProcessCpuStat>>(processCpuMap.entrySet());
            Collections.sort(entryList, new Comparator<Map.Entry<String, ProcessCpuStat>>() {
                @Override
                public int compare(Map.Entry<String, ProcessCpuStat> o1, Map.Entry<String, ProcessCpuStat> o2) {
                    //avg cpu占用率降序排列
                    return Float.compare(Float.parseFloat(o2.getValue().avgCpu), Float.parseFloat(o1.getValue().avgCpu));
                }
            });

            // Caps the output at the ten highest averages; any further entries are dropped.
            int limit = 10;
            for (Iterator<Map.Entry<String, ProcessCpuStat>> itor = entryList.iterator(); itor.hasNext() && limit > 0; ) {
                limit--;
                Map.Entry<String, ProcessCpuStat> entry = itor.next();
                ProcessCpuStat temp = entry.getValue();
                float avg = Float.parseFloat(temp.avgCpu);
                float peak = Float.parseFloat(temp.peakCpu);
                sb.append(temp.processName)
                        .append(",")
                        .append(String.format("%.2f", avg))
                        .append(",")
                        .append(String.format("%.2f", peak))
                        .append(",").append(temp.sampleCount)//采样个数
                        .append(";");

            }
        } else {
            return cachedResult;
        }

        return sb.toString();
    }

    /**
     * Reads top's output line by line until the stream ends or timeout seconds have passed since
     * the start. The time check runs after each line is read.
     */
    public final void runTopCommand(int count, int interval, int timeout) {
        long startTime = System.currentTimeMillis();
        Process process = null;
        BufferedReader reader = null;
        boolean headerLine = false;
        int cpuColumnIndex = 0;
        try {
            // Runs top for count frames, spaced interval apart.
            process = Runtime.getRuntime().exec("top -n " + count + " -d " + interval);

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null && System.currentTimeMillis() - startTime < timeout * 1000) {

                // Blank or single-character lines carry no data and are skipped.
                if (line.trim().length() <= 1) {
                    continue;
                }

                // headerLine stays true from a summary line until the process header, so summary
                // rows are never parsed as processes. Each process header also refreshes the CPU
                // column index for its frame.
                if (isTopHeaderLine(line)) {
                    headerLine = true;
                } else if (isProcessHeaderLine(line)) {
                    cpuColumnIndex = findCpuColumnIndex(line);
                    headerLine = false;
                }

                if (headerLine || isProcessHeaderLine(line)) {
                    continue;
                }

                parseProcessLine(line, cpuColumnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cachedResult = "CollectFail";
        } finally {
            if (process != null) {
                // The top process is destroyed in every case, which also ends it when the timeout
                // stopped reading early.
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
