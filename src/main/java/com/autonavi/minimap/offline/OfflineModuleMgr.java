/*
 * Static entry point for the offline module to reach app services through CC: HTTP requests,
 * positions, toasts, the top activity, the offline POI engine and action logs. Only the
 * get(callback, url) overload records its Cancelable in the shared downloadList. pauseDownloadTask
 * cancels and clears those recorded entries, and removeCancelable drops one entry once it is no
 * longer needed. writeLog, gated by isWriteLog, sends an error to logcat and to an offline error
 * log file.
 */
package com.autonavi.minimap.offline;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.auto.task.pool.AutoPriority;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.sdk.log.LogManager;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineModuleMgr {
    /**
     * Copy-on-write, so pauseDownloadTask can remove entries while iterating: the loop walks a
     * snapshot and never throws ConcurrentModificationException.
     */
    private static List<Callback.Cancelable> downloadList = new CopyOnWriteArrayList<>();
    /**
     * writeLog does nothing while this is false, and it starts false.
     */
    private static boolean isWriteLog = false;

    /**
     * Cancels each recorded request and removes it from the list; null entries are removed without
     * a cancel call. Nothing here restarts the cancelled requests.
     */
    public static void pauseDownloadTask() {
        if (downloadList.size() > 0) {
            for (Callback.Cancelable cancelable : downloadList) {
                if (cancelable != null) {
                    cancelable.cancel();
                }
                downloadList.remove(cancelable);
            }
        }
    }

    public static IOfflinePoiEngine getOfflinePoiEngine() {
        return CC.Ext.getOfflinePoiEngine();
    }

    /**
     * Sends the action log with params {"keyword": keyword}, or with null params when the keyword
     * is null or empty; a JSONException is caught and printed.
     */
    public static void addLog(int pageId, int buttonId, String keyword) {
        JSONObject params;
        try {
            if (!TextUtils.isEmpty(keyword)) {
                params = new JSONObject();
                params.put("keyword", keyword);
            } else {
                params = null;
            }
            LogManager.actionLog(pageId, buttonId, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Activity getTopActivity() {
        return CC.getTopActivity();
    }

    /**
     * Returns the adcode of the position fetched with argument 5, or -1 when that call returns
     * null.
     */
    public static int getCurrentCityAdcode() {
        GeoPoint latestPosition = getLatestPosition(5);
        if (latestPosition != null) {
            return latestPosition.getAdCode();
        }
        return -1;
    }

    public static void showLongTips(CharSequence charSequence) {
        ToastHelper.showLongToast(charSequence);
    }

    /**
     * Shows the same long toast as showLongTips.
     */
    public static void showTips(CharSequence charSequence) {
        ToastHelper.showLongToast(charSequence);
    }

    public static GeoPoint getLatestPosition(int maxAgeSeconds) {
        return CC.getLatestPosition(maxAgeSeconds);
    }

    public static GeoPoint getLatestPosition() {
        return CC.getLatestPosition();
    }

    /**
     * The only overload that records its Cancelable; the entry stays in downloadList until
     * removeCancelable or pauseDownloadTask removes it.
     */
    public static Callback.Cancelable get(Callback<? extends Object> callback, String url) {
        Callback.Cancelable cancelable = CC.get(callback, url);
        downloadList.add(cancelable);
        return cancelable;
    }

    public static void removeCancelable(Callback.Cancelable cancelable) {
        if (cancelable != null && downloadList.contains(cancelable)) {
            downloadList.remove(cancelable);
        }
    }

    /**
     * Not recorded in downloadList, so pauseDownloadTask cannot cancel it; the same holds for the
     * other get overloads and post.
     */
    public static Callback.Cancelable get(Callback<? extends Object> callback, String url, AutoPriority autoPriority) {
        return CC.get(callback, url, autoPriority);
    }

    public static Callback.Cancelable get(Callback<? extends Object> callback, ParamEntity paramEntity) {
        return CC.get(callback, paramEntity);
    }

    public static Callback.Cancelable get(Callback<? extends Object> callback, ParamEntity paramEntity, AutoPriority autoPriority) {
        return CC.get(callback, paramEntity, autoPriority);
    }

    public static Callback.Cancelable post(Callback<? extends Object> callback, ParamEntity paramEntity) {
        return CC.post(callback, paramEntity);
    }

    /**
     * The tag comes from the class of stack frame 4 of the current thread. The throwable is passed
     * as the message with a null throwable argument, so log formats it through its
     * message-is-Throwable branch. Priority 6 is Android's Log.ERROR. Any exception, such as a
     * stack shorter than five frames, is caught and printed.
     */
    public static void writeLog(Throwable throwable) {
        if (isWriteLog) {
            try {
                log(6, generateTag(Thread.currentThread().getStackTrace()[4]), throwable, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the class name after the last "."; a name longer than 23 characters becomes its first
     * 20 characters plus "...", so a 30-character name yields exactly 23.
     */
    private static String generateTag(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        String tag = className.substring(className.lastIndexOf(".") + 1);
        // Android log tags are limited to 23 characters
        if (tag.length() > 23) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag.substring(0, 20));
            sb.append("...");
            tag = sb.toString();
        }
        return tag;
    }

    /**
     * Builds the text in one of three ways. With a throwable, it is the message, a newline and the
     * throwable's stack trace. With a Throwable message and no throwable, it is the message, a
     * newline and the message's own stack trace. Otherwise it is String.valueOf(message), so a
     * null message becomes "null". The text is printed to logcat and written to
     * "offlineErrorLog.txt". If any step throws, tag, message and throwable are printed
     * tab-separated to System.out instead.
     */
    private static void log(int priority, String tag, Object message, Throwable throwable) {
        String text;
        try {
            if (throwable == null) {
                if (message instanceof Throwable) {
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append(message);
                    messageBuilder.append("\n");
                    messageBuilder.append(Log.getStackTraceString((Throwable) message));
                    text = messageBuilder.toString();
                } else {
                    text = String.valueOf(message);
                }
            } else {
                StringBuilder throwableBuilder = new StringBuilder();
                throwableBuilder.append(message);
                throwableBuilder.append("\n");
                throwableBuilder.append(Log.getStackTraceString(throwable));
                text = throwableBuilder.toString();
            }
            Log.println(priority, tag, text);
            FileUtil.writeLogToFile(text, "offlineErrorLog.txt");
        } catch (Throwable unused) {
            PrintStream printStream = System.out;
            StringBuilder fallbackBuilder = new StringBuilder();
            fallbackBuilder.append(tag);
            fallbackBuilder.append("\t");
            fallbackBuilder.append(message);
            fallbackBuilder.append("\t");
            fallbackBuilder.append(throwable);
            printStream.println(fallbackBuilder.toString());
        }
    }
}
