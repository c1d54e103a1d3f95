/*
 * Holds holiday calendar data in a static HolidayInfo shared by every instance, and answers
 * whether an instant is a workday. A date in the holidays list is never a workday, a Saturday or
 * Sunday is one only when it is listed as a make-up workday, and any other weekday is one.
 * QueryMsgCallback parses fetched bytes and, when it yields data, writeFile replaces the contents
 * of holidayDir with them on a background executor. Results go to the instance's callback field,
 * which the nested Callback forwards to the main thread.
 */
package com.autonavi.auto.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

import unnamed.AutoAsyncExecutor;
import unnamed.HolidayInfo;
import unnamed.HolidayResult;
import unnamed.Logger2;
import unnamed.ThreadUtils;

public final class HoldayAndVacationManager {
    /**
     * Every cache read, check and write in this package uses this directory, and each of them
     * treats the first listed file as the cache.
     */
    public static final String holidayDir = FileUtil.getMapBaseStorage(CC.getApplication()) +
            FileUtil.getDataRootPath() + "holiday/";

    Context context;
    boolean loading = false;

    /**
     * The yyyy-MM-dd strings this produces, in the default time zone, are the keys looked up in
     * the holidays and workdays lists.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * While this is null, both lookups return false, so isWorkday counts Monday to Friday as
     * workdays and weekends as rest days.
     */
    public static HolidayInfo holidayInfo;
    /**
     * Receives true or false from ReadLocalHolidayTask and QueryMsgCallback; when it is null,
     * those results are dropped.
     */
    public Callback<Boolean> callback;

    public HoldayAndVacationManager(Context context){
        this.context = context;
    }

    /**
     * The callback that a page gives for its card: onLoaded runs on the main thread once the
     * holiday data is known, read from the cached file or fetched; message is "true" when there was
     * data and "false" when there was none. A failed request reports nothing.
     */
    public abstract static class Callback<T> implements com.autonavi.common.Callback<T> {
        public abstract void onLoaded(String message);

        @Override
        public void callback(final T loaded) {
            // Posting to the UI thread lets a result produced on an executor or network thread
            // reach onLoaded on the main thread; for example, callback(true) becomes
            // onLoaded("true").
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoaded(String.valueOf(loaded));
                }
            });
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
        }
    }

    public static void setHolidayInfo(HolidayInfo holidayInfo) {
        HoldayAndVacationManager.holidayInfo = holidayInfo;
    }

    /**
     * A missing directory makes listFiles return null, which counts as having no files.
     */
    public static boolean hasLocalFiles(){
        String dir = holidayDir;
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * Reads the year from the digits before the first dot of the first listed file name. With
     * current year Y, a file named Y.txt, or one for a later year, gives false, and a file named
     * (Y-1).txt gives true.
     */
    public static boolean isCacheExpired(){
        Time time = new Time();
        time.setToNow();
        int tYear = time.year;
        String dir = holidayDir;
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) {
            return true;
        }else {
            String fName = files[0].getName();
            if (!TextUtils.isEmpty(fName)) {
                int nY = 0;
                try {
                    // When the prefix is not numeric, nY stays 0, which is below any current year,
                    // so the cache counts as expired.
                    nY = Integer.parseInt(fName.substring(0, fName.indexOf(".")));
                }catch (NumberFormatException e){
                }
                if (tYear <= nY) {
                    return false;
                }
                return true;
            }else {
                return true;
            }
        }
    }

    /**
     * delta is an epoch-millisecond instant and must not be null, because it is unboxed. The
     * holiday check comes first, so a listed holiday that falls on a weekday returns false.
     */
    public static boolean isWorkday(Long delta) {
        boolean flag = false;
        String dStr = dateFormat.format(new Date(delta.longValue()));
        boolean isHoliOrVaco = isHoliorVacation(dStr);
        if(isHoliOrVaco) {
            Logger2.log("chz.d", "Holday 法定假日", new Object[0]);
        }else {
            // 其他逻辑，如周末补班等
            Time time = new Time();
            time.set(delta.longValue());
            // weekDay runs from 0 for Sunday to 6 for Saturday. For example, a Saturday gives 6
            // and is a workday only if its date string is in workdays.
            int weekDay = time.weekDay;
            Logger2.log("chz.d", "Holday weekDay = {?}", new Object[]{Integer.valueOf(weekDay)});
            if (weekDay == 0 || weekDay == 6) {
                boolean isMakeUp = isMakeupWorkDay(dStr);
                if (isMakeUp) {
                    Logger2.log("chz.d", "Holday 周末补班", new Object[0]);
                    flag = true;
                }
            } else {
                Logger2.log("chz.d", "Holday 正常上班", new Object[0]);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断节假日
     */
    private static boolean isHoliorVacation(String date){
        boolean flag = false;
        // A match is an exact string comparison, so the list entries must use the same yyyy-MM-dd
        // form as dateFormat.
        if (holidayInfo != null && holidayInfo.holidays != null && holidayInfo.holidays.contains(date)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断是否补班
     */
    private static boolean  isMakeupWorkDay(String date){
        boolean flag = false;
        if (holidayInfo != null && holidayInfo.workdays != null && holidayInfo.workdays.contains(date)) {
            flag = true;
        }
        return flag;
    }

    /**
     * prepare runs first on the raw response and sets hasData; the later callback step reports
     * that flag instead of the returned object.
     */
    public class QueryMsgCallback implements Callback.PrepareCallback<byte[], HolidayResult>{
        private volatile boolean hasData;

        @Override
        public HolidayResult prepare(byte[] rawData) {
            Logger2.log("chz.d", "Holday prepare rawData.length = {?}", new Object[]{Integer.valueOf(rawData.length)});
            String response = new String(rawData);
            Logger2.log("chz.d", "Holday prepare rawData.length = {?}", new Object[]{response});
            HolidayResult bean = new HolidayResult();
            hasData = false;
            try {
                // hasData needs a successful parse and a non-null static holidayInfo afterwards,
                // and the cache file name comes from that holidayInfo. If parse throws, hasData
                // stays false and nothing is written.
                hasData = HolidayResult.parse(rawData) && holidayInfo != null;
                if (hasData) {
                    writeFile(holidayInfo.fileName,rawData);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return bean;
        }

        @Override
        public void callback(HolidayResult data) {
            if (callback != null) {
                // Reports whether the response was parsed into holiday data.
                callback.callback(hasData);
            }
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            // Logs the failure and forwards it; with the nested Callback, error does nothing, so
            // the page gets no result.
            Logger2.log("chz.d", "Holday ex = {?}", new Object[]{ex.getCause()});
            Logger2.log("chz.d", "Holday ex = {?}", new Object[]{ex.getMessage()});
            if (callback != null) {
                callback.error(ex, isCallbackError);
            }
        }

    }
    /**
     * @param data 要保存的文件内容
     */
    public static void writeFile(final String fileName, final byte[] data) {
        Logger2.log("chz.d", "Holday writeFile", new Object[0]);
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                String dir = holidayDir;
                File[] files =  new File(dir).listFiles();
                if(files != null){
                    for(File f : files){
                        f.delete();
                    }
                }

                String aFile = holidayDir + fileName +".txt";

                Logger2.log("chz.d", "Holday writeFile aFile = {?}", new Object[]{aFile});
                File saveFolder = new File(holidayDir);
                if (!saveFolder.exists()) {
                    // mkdir creates only the last directory level, so the write fails if the
                    // storage root above it is missing.
                    saveFolder.mkdir();
                }

                File saveFile = new File(aFile);
                if (!saveFile.exists()) {
                    try {
                        saveFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                OutputStream os = null;
                try {
                    // 创建FileOutputStream对象
                    os = new FileOutputStream(saveFile);
                    // 向实例化的对象中写文件
                    os.write(data);

                } catch (Exception e) {
                    // 写入失败时忽略
                } finally {
                    // Closing in finally releases the file handle whether or not the write threw.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }


}
