package com.autonavi.amapauto;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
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
        sb.append("package: ").append(getPackageName()).append('\n');
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            sb.append("version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (Exception e) {
            sb.append("version: unknown\n");
        }
        sb.append("pid: ").append(Process.myPid()).append('\n');
        sb.append("uptime ms: ").append(SystemClock.elapsedRealtime()).append('\n');
        Runtime runtime = Runtime.getRuntime();
        sb.append("java heap used: ").append(runtime.totalMemory() - runtime.freeMemory()).append('\n');
        sb.append("java heap max: ").append(runtime.maxMemory()).append('\n');
        sb.append("native heap allocated: ").append(Debug.getNativeHeapAllocatedSize()).append('\n');
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            sb.append("system memory available: ").append(memoryInfo.availMem).append('\n');
            sb.append("low memory: ").append(memoryInfo.lowMemory).append('\n');
        }
        return sb.toString();
    }
}
