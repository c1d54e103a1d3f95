package com.autonavi.amapauto;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.os.SystemClock;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Diagnosis screen opened from the debug menu (DiagnosticUtils.showDiagnoseMenu): shows the
 * runtime state of the app process (version, process, uptime, memory).
 */
public class DiagnoseActivity extends Activity {
    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        infoView = new TextView(this);
        scrollView.addView(infoView);
        setContentView(scrollView);
        infoView.setText(collectInfo());
    }

    /** The runtime information, one "name: value" per line. */
    public String collectInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("包名：").append(getPackageName()).append('\n');
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            sb.append("版本：").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (Exception e) {
            sb.append("版本：未知\n");
        }
        sb.append("进程号：").append(Process.myPid()).append('\n');
        long uptime = SystemClock.elapsedRealtime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uptime -= Process.getStartElapsedRealtime();
        }
        sb.append("运行时长（毫秒）：").append(uptime).append('\n');
        Runtime runtime = Runtime.getRuntime();
        sb.append("Java堆已用：").append(runtime.totalMemory() - runtime.freeMemory()).append('\n');
        sb.append("Java堆上限：").append(runtime.maxMemory()).append('\n');
        sb.append("Native堆已分配：").append(Debug.getNativeHeapAllocatedSize()).append('\n');
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            sb.append("系统可用内存：").append(memoryInfo.availMem).append('\n');
            sb.append("内存不足：").append(memoryInfo.lowMemory).append('\n');
        }
        return sb.toString();
    }
}
