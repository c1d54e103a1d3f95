/*
 * Gathers and reports diagnostic data: ANR stack traces, system service dumps, stored crash and
 * tamper records, and runtime info passed to native code. Two dialogs drive it. showDiagnoseMenu
 * offers problem reporting, view-tree export, runtime export and a diagnose screen. The report
 * dialog stores the chosen problem type in the shared static reportType, and its confirm button
 * reads that value to pick which collectors run. ANR collection signals its own process so the
 * runtime writes traces, copies /data/anr into app storage, and tries once more after a pause
 * before asking native code to report. The record collectors turn each stored entry into one
 * bracketed line, send it to GAdaCollector, and then clear the stored records.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.autonavi.amapauto.DiagnoseActivity;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.common.tool.SoFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 调试工具类
 *
 */
public abstract class DiagnosticUtils {
    /**
     * Only enableSystrace sets this, and only when a "systrace.debug" file exists in StorageHelper
     * storage; this class never sets it back to false.
     */
    public static boolean systraceDebug = false;

    /**
     * -1 means nothing has been chosen yet; the report dialog's confirm button ignores any value
     * other than 0 or 1.
     */
    public static int reportType = -1; // 0是卡顿/卡死，抓取anr信息；1是黑屏，额外抓取系统信息。

    /**
     * Entry for menu item 0 of showDiagnoseMenu; it just opens the problem-type dialog.
     */
    public static void showDiagnoseMenuEntry(Context context) {
        showReportDialog(context);
    }

    public static int getReportType() {
        return reportType;
    }

    /**
     * Returns its argument, so a caller can store the type and use it in one expression.
     */
    public static int setReportType(int type) {
        reportType = type;
        return type;
    }

    /**
     * 触发anr数据收集
     *
     * @param showToast 是否弹toast提示，true为弹，false为不弹
     */
    public static void collectAnrAsync(final boolean showToast) {
        // runAnrCollection runs the work on the calling thread only when that thread is the main
        // looper and showToast is true; otherwise it queues the work on TaskExecutor2.
        runAnrCollection(showToast);
    }

    /**
     * Passes showToast on unchanged; runAnrCollection calls this from its background task.
     */
    public static void collectAnrNoToast(boolean showToast) {
        collectAnrWithRetry(showToast);
    }

    /**
     * Calls copyAnrFiles twice, one second apart, and only the second result decides whether
     * native ANR reporting starts, so a 1 from the first attempt does not stop the retry. Each
     * call sends another SIGQUIT and shows its own toasts when showToast is true.
     */
    public static void collectAnrWithRetry(boolean showToast) {
        // 第一次调用触发anr trace生成，等待写入后再复制
        copyAnrFiles(showToast);
        try {
            // If the sleep is interrupted, the exception is swallowed and the second copy starts
            // early.
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        // 0 means /data/anr was listed and a copy was attempted; after the saveAnrLog fallback
        // (result 1), reportAnrInfo is not called.
        if (copyAnrFiles(showToast) == 0)
            reportAnrInfo();
    }

    /**
     * dump系统信息
     */
    public static void dumpSystemInfo() {
        Context context = JNIContext.getInstance().getContext();
        try {
            // 系统权限下才有权限dump系统信息
            if (!isSystemApp(context.getPackageName())) {
                Toast.makeText(context, "只支持auto是系统应用方式获取", Toast.LENGTH_LONG).show();
                return;
            }
            // Mode 0 is Context.MODE_PRIVATE, so dump.out is created or truncated in the app's
            // private files directory.
            FileOutputStream out = context.openFileOutput("dump.out", 0);
            // All three services write through the same descriptor one after another, so dump.out
            // holds the activity, SurfaceFlinger and window output in that order.
            Debug.dumpService("activity", out.getFD(), null);
            Debug.dumpService("SurfaceFlinger", out.getFD(), null);
            Debug.dumpService("window", out.getFD(), null);
            out.close();

            // Rebuilt from getFilesDir because openFileOutput wrote into that directory; the copy
            // goes to StorageHelper's location under the same name.
            String dumpFilePath = JNIContext.getInstance().getContext().getFilesDir().getPath() + "/dump.out";
            String copyFilePath = StorageHelper.getInstance().getFilePath("dump.out");
            copyFile(dumpFilePath, copyFilePath);
            // Matching file lengths are the only success check; on a mismatch or any exception
            // nothing is shown and the error is swallowed.
            if (new File(copyFilePath).length() == new File(dumpFilePath).length()) {
                Toast.makeText(context, "系统信息收集完成", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies oldPath to newPath chunk by chunk. A missing source does nothing, an existing target
     * is truncated and overwritten, and exceptions are printed rather than thrown.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldFile = new File(oldPath);
            if (oldFile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        // bytesum is a running total used only for the printed progress line.
                        bytesum += byteread; // 字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // The nested finally closes the input first and still closes the output if
                    // closing the input throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recursively mirrors sourceDir into targetDir: plain files are copied and overwrite existing
     * targets, and subdirectories are recreated and descended into.
     */
    public static void copyDirectory(String sourceDir, String targetDir) {
        try {
            (new File(targetDir)).mkdirs(); // 如果文件夹不存在 则建立新文件夹
            // list() returns null for a missing or unreadable directory; the exception that
            // follows is caught at the end, so nothing is copied.
            String[] names = (new File(sourceDir)).list();
            for (int i = 0; i < names.length; i++) {
                File file;
                // Handles a trailing separator, as in "/data/anr/", so child paths don't get a
                // doubled slash.
                if (sourceDir.endsWith(File.separator)) {
                    file = new File(sourceDir + names[i]);
                } else {
                    file = new File(sourceDir + File.separator + names[i]);
                }
                // The try wraps the whole loop, so an exception on any entry stops the copy of
                // every later entry.
                if (file.isFile()) {
                    FileInputStream input = new FileInputStream(file);
                    FileOutputStream output = new FileOutputStream(targetDir + "/" + (file.getName()).toString());
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                if (file.isDirectory()) {// 如果是子文件夹
                    copyDirectory(sourceDir + "/" + names[i], targetDir + "/" + names[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集常规异常的信息
     */
    public static void reportNormalCollection() {
        // Each stored crash record gets its current-time and elapsed fields filled in, then it is
        // formatted and sent under "AUTO_AL" with event id 100000176. All records are cleared once
        // the loop finishes.
        try {
            List<AppRecordInfo> crashRecordList = SoFileUtil.getCrashRecords();
            if (crashRecordList != null && crashRecordList.size() > 0) {
                // The uid currently held by NetworkParam goes into the line right after
                // appVersion, next to the record's own userId.
                String userId = NetworkParam.getUid();
                for (AppRecordInfo crashRecord : crashRecordList) {
                    if (crashRecord == null)
                        continue;
                    // Both calls must run before formatting, because the current time fields and
                    // elapsedMillis are read by the format below.
                    crashRecord.setCurrentTime();
                    crashRecord.computeElapsedMillis();
                    // Example: "ANDAxyz" becomes "xyz"; isEmpty also guards against a null
                    // eventName.
                    if ((!TextUtils.isEmpty(crashRecord.eventName)) && crashRecord.eventName.startsWith("ANDA")) {
                        crashRecord.eventName = crashRecord.eventName.substring(4);
                    }
                    // Each record becomes one line of bracketed fields: the event id, the literal
                    // 27, the record's fields in this fixed order, and three empty trailing
                    // fields. The receiver depends on this order.
                    final String collectionInfo = String
                            .format(Locale.US,
                                    "[%s][27][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s]",
                                    100000176, crashRecord.sessionId, crashRecord.userId,
                                    crashRecord.deviceId, crashRecord.appVersion, userId, crashRecord.osVersion,
                                    crashRecord.networkType, crashRecord.eventName, crashRecord.eventCode,
                                    crashRecord.pageId, crashRecord.sourceName, crashRecord.sourceDetail,
                                    crashRecord.endTimeText, crashRecord.endTimeMillis, crashRecord.endDateText,
                                    crashRecord.pageName, crashRecord.startTimeText, crashRecord.startTimeMillis,
                                    crashRecord.startDateText, crashRecord.durationMillis, crashRecord.currentTimeText,
                                    crashRecord.currentTimeMillis, crashRecord.currentDateText,
                                    crashRecord.elapsedMillis, "", "", "");
                    Logger2.log("CrashCollection", "collectionInfo = {?}", collectionInfo);
                    GAdaCollector.collectDataEx("AUTO_AL", 100000176,
                            collectionInfo, 10);
                }
                // If any record throws inside the loop, the catch skips this call, so the stored
                // records are left in place.
                SoFileUtil.clearCrashRecords();

            }
        } catch (Exception e) {
            Logger2.log("NormalCollection", "error msg = {?}", e.getMessage());
        }
    }

    /**
     * 发送标准广播，导出控件树信息
     *
     * @param context 上下文对象
     */
    public static void sendDiagnoseBroadcast(Context context) {
        Intent intent = new Intent("AUTONAVI_STANDARD_BROADCAST_RECV");
        // Limiting the intent to this app's package means only receivers in the same app get the
        // broadcast.
        intent.setPackage(context.getPackageName());
        intent.putExtra("KEY_TYPE", 20202);
        intent.putExtra("POPUP_ID", 100);
        context.sendBroadcast(intent);
    }

    public static void reportDiagnoseInfo() {
        AutoLoader.getInstance().prepareRuntimeInfo();
        // The native report type selects the payload: this class passes 1 for runtime info, 2 for
        // ANR and 3 for caller-supplied content.
        AutoLoader.getInstance().native_reportInfo(1, 0, "");
    }

    public static void enableSystrace() {
        if (StorageHelper.getInstance().hasFile("systrace.debug")) {
            systraceDebug = true;
        }
    }

    /**
     * Checks for the file on every call, whereas the systrace flag is latched once by
     * enableSystrace.
     */
    public static boolean isCrashDebug() {
        return StorageHelper.getInstance().hasFile("crash.debug");
    }

    public static boolean isSystraceEnabled() {
        return systraceDebug;
    }

    public static boolean isSystemApp(String pkgName) {
        PackageInfo pInfo = null;
        try {
            // Any failure, including a package that is not installed, leaves pInfo null, so the
            // method returns false.
            Application currentApp = JNIContext.getInstance().getApplication();
            Context context = currentApp.getApplicationContext();
            pInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Throwable throwable) {
            pInfo = null;
        }
        if (pInfo != null) {
            // FLAG_SYSTEM has the value 1, so the masked result equals 1 exactly when the flag is
            // set.
            boolean isSysApp = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
            boolean isSysUpd = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
            return isSysApp || isSysUpd;
        }
        return false;
    }

    /**
     * 通知native层上报anr信息
     */
    public static void reportAnrInfo() {
        AutoLoader.getInstance().native_reportInfo(2, 0, "");
    }

    public static void runAnrCollection(final boolean showToast) {
        // Example: the report dialog calls this on the main thread with false, so it always takes
        // the background branch and the one-second sleep never blocks the UI.
        if (Looper.myLooper() == Looper.getMainLooper() && showToast) {
            collectAnrWithRetry(showToast);
        } else {
            TaskExecutor2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    collectAnrNoToast(showToast);
                }
            });
        }
    }

    /**
     * SIGNAL_QUIT (SIGQUIT) makes the runtime write thread stacks into the ANR trace
     * directory. Returns 0 once /data/anr could be listed and a copy was attempted; errors inside
     * copyDirectory do not change that result. Otherwise it writes a fallback log entry built from
     * a fresh Throwable and returns 1.
     */
    public static int copyAnrFiles(boolean showToast) {
        StringBuilder sb;
        // The signal is sent on every call before the directory check, so even a failed attempt
        // asks the runtime to write traces.
        Process.sendSignal(Process.myPid(), Process.SIGNAL_QUIT);
        Context context = JNIContext.getInstance().getContext();
        File root = new File("/data/anr/");
        if (root.isDirectory()) {
            // mkdir creates only this last level, so the parent storage directory must already
            // exist.
            File anrDir = StorageHelper.getInstance().getFile("anr_test");
            if (!anrDir.exists()) {
                anrDir.mkdir();
            }

            // list() returns null when the directory cannot be read, which leads to the fallback
            // path below.
            String[] names = root.list();
            if (names != null) {
                int length = names.length;
                // info is just the entry count as text; with 3 entries the success toast ends in
                // ":3".
                sb = new StringBuilder();
                sb.append("");
                sb.append(length);
                String info = sb.toString();
                copyDirectory("/data/anr/", anrDir.getPath());
                if (showToast)
                    Toast.makeText(context, "成功了:" + info, Toast.LENGTH_LONG).show();
                return 0;
            }
            if (showToast)
                Toast.makeText(context, "目录读取失败,无法复制anr", Toast.LENGTH_LONG).show();
        } else if (showToast)
            Toast.makeText(context, "失目录读取失败,无法复制anr", Toast.LENGTH_LONG).show();

        // Reached both when /data/anr is not a directory and when it cannot be listed; a new
        // Throwable supplies the text for the saved log entry.
        SoFileUtil.saveAnrLog("", new Throwable().toString(), "");
        if (showToast)
            Toast.makeText(context, "auto方式生成anr", Toast.LENGTH_LONG).show();

        return 1;
    }

    public static void reportNativeInfo(int infoType, final String content) {
        // Uses native report type 3, which carries the caller's infoType and content.
        AutoLoader.getInstance().native_reportInfo(3, infoType, content);
    }

    /**
     * 显示诊断功能菜单
     *
     * @param context 上下文对象
     */
    public static void showDiagnoseMenu(final Context context) {
        // The array order must match the switch indexes 0 to 3 below; reordering the items means
        // updating the cases.
        String[] menuItems = new String[]{"问题上报", "控件树信息导出", "运行时信息导出", "诊断"};
        Dialog dialog = new AlertDialog.Builder(context)
                .setItems(menuItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {
                            case 0: // 问题上报
                                showDiagnoseMenuEntry(context);
                                break;

                            case 1: // 控件树dump
                                DiagnosticUtils.sendDiagnoseBroadcast(context);
                                break;

                            case 2: // 运行时信息导出
                                DiagnosticUtils.reportDiagnoseInfo();
                                break;

                            case 3: // 诊断
                                Intent intent = new Intent(context, DiagnoseActivity.class);
                                // NEW_TASK is needed because the context may not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                break;
                        }
                    }
                }).setPositiveButton("关闭", null).setTitle("调试").create();

        if (dialog != null) {
            // Touches outside do not dismiss the dialog; the close button, the back key or tapping
            // an item does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public static void showReportDialog(final Context context) {
        // This local array shadows the static reportType field; selection indexes 0 and 1 match
        // the field's documented values.
        String[] reportType = new String[]{"卡顿/卡死", "黑屏"};
        // No item is preselected (-1). reportType is static and never reset here, so pressing the
        // report button without choosing reuses the previous choice, or does nothing if none was
        // ever made.
        new AlertDialog.Builder(context).setSingleChoiceItems(reportType, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                DiagnosticUtils.setReportType(which);
            }
        }).setPositiveButton("上报", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both types collect ANR traces in the background and report runtime info; a black
                // screen also dumps system services, on the UI thread.
                switch (DiagnosticUtils.getReportType()) {
                    case 0:
                        DiagnosticUtils.collectAnrAsync(false);
                        DiagnosticUtils.reportDiagnoseInfo();
                        break;
                    case 1:
                        DiagnosticUtils.collectAnrAsync(false);
                        DiagnosticUtils.reportDiagnoseInfo();
                        DiagnosticUtils.dumpSystemInfo();
                        break;
                }
            }
        }).setNegativeButton("取消", null).setTitle("请选择上报问题类型").setCancelable(false).create().show();
    }

    /**
     * Sends each stored tamper record under "AUTO_HMI" with event id 100000082, then clears the
     * records. Any exception is logged and skips the clearing.
     */
    public static void reportTamperCollection(Application context) {
        try {
            List<SessionRecord> tamperRecordList = SoFileUtil.getTamperRecords(context);
            if (tamperRecordList != null && tamperRecordList.size() > 0) {
                // The "SSSS" pattern zero-pads milliseconds to four digits, so 45 ms prints as
                // "0045"; the default locale is used.
                DateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS", Locale.getDefault());

                for (SessionRecord tamperRecord : tamperRecordList) {
                    String startTimeText = simpleDateFormat1.format(new Date(tamperRecord.startTime));
                    String endTimeText = simpleDateFormat1.format(new Date(tamperRecord.endTime));
                    // The three %d conversions need integral values; any other type makes format
                    // throw, which the catch below logs.
                    final String collectionInfo = String.format(Locale.US, "[%s]" + "[6]" + "[%s]"
                                    + "[%s]" + "[%s][%d][%d][%d]",
                            100000082, tamperRecord.name, startTimeText, endTimeText,
                            tamperRecord.sessionCount, tamperRecord.retryCount, tamperRecord.errorCode);
                    Logger2.log("TamperCollection", "collectionInfo = {?}", collectionInfo);
                    GAdaCollector.collectDataEx("AUTO_HMI", 100000082,
                            collectionInfo, 10);
                }
                SoFileUtil.clearTamperRecords(context);
            }
        } catch (Exception e) {
            Logger2.log("TamperCollection", "error msg = {?}", e.getMessage());
        }
    }
}
