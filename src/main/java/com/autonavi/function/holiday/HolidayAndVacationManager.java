/*
 * Keeps a per-year holiday calendar cached as a single file under rootPath and answers whether a
 * given day is a working day. queryHoliday chooses between the cache and the network. When a file
 * exists and the year in its name is not older than the current year, readLocalFile loads it on a
 * worker thread; otherwise a request is sent and QueryMsgCallback parses the reply. Both paths
 * report success as a Boolean through the shared callback field. isWorkday reads only the static
 * config, so until setConfig supplies holiday and make-up workday lists it answers from the
 * weekday alone.
 */
package com.autonavi.function.holiday;

import android.text.TextUtils;
import android.text.format.Time;

import com.autonavi.auto.holiday.HolidayAndVacationUrl;
import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

import unnamed.ByteUtils;
import unnamed.FileUtil2;
import unnamed.ThreadUtils;
import unnamed.HolidayData;
import unnamed.HolidayConfig;
import unnamed.AppContextHolder2;

public final class HolidayAndVacationManager {
    /**
     * Static, so one holiday list serves every instance and isWorkday; it stays null until
     * setConfig is called.
     */
    public static HolidayConfig config;
    /**
     * Directory meant to hold one cached file: hasLocalFile, needsUpdate and readLocalFile look
     * only at the first listed entry, and writeFile empties the directory before writing.
     */
    public static final String rootPath = FileUtil2.getRootPath(AppContextHolder2.context)
            + FileUtil2.getPrefixPath() + "holiday/";
    /**
     * Receiver of the outcome of the latest queryHoliday; each call overwrites it, so a result
     * still pending from an earlier call is delivered to the newer receiver.
     */
    public Callback<Boolean>    callback;

    public static void setConfig(HolidayConfig config2) {
        config = config2;
    }

    /**
     * Handles the network reply: prepare turns the raw bytes into HolidayData, callback(Object)
     * reduces that to a success flag for the outer callback, and error forwards request failures
     * unchanged.
     */
    class QueryMsgCallback implements Callback.PrepareCallback {

        @Override
        public void callback(Object data) {
            callback((HolidayData) data);
        }

        /**
         * prepare回调
         *
         * @param rawData raw数据
         * @return 返回处理结果，将被回调到callback(Object)的data中
         */
        @Override
        public Object prepare(Object rawData) {
            return parseRawData((byte[]) rawData);
        }

        @SuppressWarnings("deprecation")
        private HolidayData parseRawData(byte[] rawData) {
            Logger.log("chz.d", "Holday prepare rawData.length = {?}", rawData.length);
            // The decoded string is used only for the log line below; parsing works on the raw
            // bytes.
            String test = null;
            try {
                test = new String(rawData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Logger.log("chz.d", "Holday prepare rawData.length = {?}", test);

            HolidayData mapDownloadData = new HolidayData();
            // A parse error yields null, which is later reported as failure.
            try {
                mapDownloadData.parser(rawData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return mapDownloadData;
        }

        /**
         * Reports true when the data was parsed, and false when parsing failed (data is null).
         */
        public void callback(HolidayData data) {
            if (callback != null) {
                callback.callback(data != null);
            }

        }

        /**
         * 请求出错时回调
         *
         * @param ex 错误信息
         */
        @Override
        public void error(Throwable ex, boolean callbackError) {
            // Cause and message are read from ex directly, so ex has to be non-null here.
            Logger.log("chz.d", "Holday ex = {?}", ex.getCause());
            Logger.log("chz.d", "Holday ex = {?}", ex.getMessage());

            // callbackError is passed through untouched so the outer receiver decides how to
            // surface the failure.
            if (callback != null) {
                callback.error(ex, callbackError);
            }
        }

    }

    /**
     * Returns true when a network request was started and false when the cached file is read
     * instead; in both cases the Boolean outcome arrives later through callback, not through the
     * return value.
     */
    public final boolean queryHoliday(Callback<Boolean> callback) {
        this.callback = callback;
        boolean result = hasLocalFile();
        if (result) {
            Logger.log("chz.d", "Holday 已经下载过文件了");
            // needsUpdate is consulted only when a file exists; with no file the download starts
            // directly.
            if (!needsUpdate()) {
                Logger.log("chz.d", "Holday 不需要更新");
                // Runs asynchronously, so queryHoliday returns before the file has been read.
                readLocalFile();
                return false;
            }
        }
        Logger.log("chz.d", "Holday 下载节假日");
        HolidayAndVacationUrl params = new HolidayAndVacationUrl();
        // The reply is handled by a new QueryMsgCallback, which reads this instance's callback
        // field when the reply arrives.
        AppContextHolder2.request(new QueryMsgCallback(), params);
        return true;
    }

    private static boolean hasLocalFile() {
        // listFiles returns null when the directory does not exist, which counts as having no
        // file.
        File[] files = new File(rootPath).listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        return true;
    }

    private static boolean needsUpdate() {
        Time time = new Time();
        time.setToNow();
        final int year = time.year;

        File[] files = new File(rootPath).listFiles();
        int fileYear = 0;
        if (files == null || files.length == 0) {
            return true;
        } else {
            // 文件名为年份
            String fileName = files[0].getName();
            if (TextUtils.isEmpty(fileName)) {
                return true;
            }
            try {
                // Takes the text before the first "." as the year: for a file named Y.txt, an
                // update is needed in year Y+1 but not in year Y. A non-numeric prefix leaves
                // fileYear at 0, which forces an update.
                fileYear = Integer.parseInt(fileName.substring(0, fileName.indexOf(".")));
            } catch (NumberFormatException e) {
            }
        }
        // Only a strictly later current year triggers a download; a file named for a future year
        // is kept.
        if (year > fileYear) {
            return true;
        }
        return false;

    }

    /**
     * Statutory holidays win over everything. Otherwise Saturday and Sunday are days off unless
     * listed as make-up workdays, and the other days are workdays. A Sunday whose "yyyy-MM-dd"
     * string is in makeupWorkdays returns true; the same string in holidayDates returns false
     * before the weekday is checked.
     */
    public static boolean isWorkday(Long dateTimeMillis) {
        // The key uses the default time zone, the same zone the new Time below interprets the
        // millis in, so the string and weekDay describe the same day.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(
                dateTimeMillis));

        if (config != null && config.holidayDates != null) {
            if (config.holidayDates.contains(time)) {
                Logger.log("chz.d", "Holday 法定假日");
                return false;
            }
        }

        Time today = new Time();
        today.set(dateTimeMillis);

        // Time numbers the days from 0 for Sunday to 6 for Saturday.
        int wd = today.weekDay;

        Logger.log("chz.d", "Holday weekDay = {?}", wd);
        if (wd == 0 || wd == 6) {

            if (config != null && config.makeupWorkdays != null) {
                if (config.makeupWorkdays.contains(time)) {
                    Logger.log("chz.d", "Holday 周末补班");
                    return true;
                }
            }
            return false;
        } else {
            Logger.log("chz.d", "Holday 正常上班");
            return true;
        }
    }

    /**
     * The read runs on a worker thread and the method returns null at once. The outcome reaches
     * callback as true after HolidayData.load finishes, and as false when the directory is empty
     * or any exception occurs.
     */
    private byte[] readLocalFile() {
        Logger.log("chz.d", "Holday readFile");
        ThreadUtils.execute(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                File f = null;
                InputStream in = null;
                try {
                    File[] files = new File(rootPath).listFiles();
                    if (files == null || files.length == 0) {
                        if (callback != null) {
                            callback.callback(false);
                        }
                        return;
                    } else {
                        f = files[0];
                        in = new FileInputStream(f);
                        // The buffer is sized from available(), taken as the whole length of the
                        // local file; a short read is only logged, and loading goes on with the
                        // buffer as it is.
                        int cacheBytes = in.available();
                        byte[] cache = new byte[cacheBytes];
                        int readLength = in.read(cache);
                        if (readLength <= 0) {
                            Logger.log("HolidayAndVacationManager",
                                    "readFile - the number of bytes read into the buffer is {?} !!!!!",
                                    readLength);
                        }
                        // Decoded only for logging; load receives the raw bytes.
                        String resultJSON = ByteUtils.bytesToString(cache, cache.length, "utf-8");
                        Logger.log("chz.d", "Holday result ={?}", resultJSON);
                        HolidayData mapDownloadData = new HolidayData();
                        mapDownloadData.load(cache, false);
                        if (callback != null) {
                            callback.callback(true);
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.callback(false);
                    }
                } finally {
                    // in is still null on the empty-directory return and when opening the stream
                    // failed, so it is closed only when opened.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
        return null;
    }

    /**
     * Replaces the cache on a worker thread. Every existing file in rootPath is deleted first, so
     * the new one is the only entry the readers pick up. fileName should be the year, because
     * needsUpdate parses the part before the appended ".txt".
     */
    public static void writeFile(final String fileName, final byte[] data) {
        Logger.log("chz.d", "Holday writeFile");
        ThreadUtils.execute(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                File[] files = new File(rootPath).listFiles();
                if (files != null) {
                    // 将已有文件删掉
                    for (File file : files) {
                        file.delete();
                    }
                }
                Logger.log("chz.d", "Holday writeFile ROOT_PARH = {?}", rootPath);
                String aFile = rootPath + fileName + ".txt";
                Logger.log("chz.d", "Holday writeFile aFile = {?}", aFile);
                File rootFile = new File(rootPath);
                // mkdir creates only the last directory level, so the parent path from FileUtil2
                // must already exist.
                if (!rootFile.exists()) {
                    rootFile.mkdir();
                }
                File destF = new File(aFile);
                if (!destF.exists()) {
                    try {
                        destF.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                OutputStream out = null;
                try {
                    out = new FileOutputStream(destF);
                    out.write(data);
                } catch (Exception e) {
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }
}
