/*
 * Copies up to 100 lines of speech log text, ending near a trigger time, into a module log. A
 * trigger method checks a stored enabled flag, formats the current time and, on a worker thread,
 * cuts either the files in the TTS log directory from newest to oldest or the single debug.log
 * file. cutLogFile reads one file and finds the end line, either by timestamp or at the end of the
 * file. It then picks a start from the remaining line budget and the progress saved in
 * preferences, and adds lines to the shared ttsLogList. The list, cutAllowed, saveFileName and
 * saveNumber are instance state shared by every call in a run. The file name and end index are
 * stored so that the next cut of the same file does not reach back before them.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TtsLogCutManager {
    public final String logTag = "AutoIssttsManager";
    /**
     * Backs the enabled flag and the saved cut progress: the last file name, plus the last line
     * index for normal logs and for debug.log.
     */
    public PreferenceStore prefs = null;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static TtsLogCutManager instance;
    /**
     * Two-digit year to the second; cutLogFile matches lines that contain this exact text, so only
     * log lines written in the same layout can be found.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd-HH:mm:ss");
    /**
     * Name and line index of the end line found by the current run; stored in preferences when the
     * cut completes, then reset.
     */
    public String saveFileName = "";
    public int saveNumber = 0;
    /**
     * Set true at the start of each run; set false once the window reaches a limit (100 lines or
     * the saved progress), which makes the collected lines final.
     */
    public boolean cutAllowed = true;
    public final String logModule = "isstts";
    /**
     * Lines collected across the files of one run, newest first while collecting, reversed before
     * they are logged.
     */
    public List ttsLogList = new ArrayList();

    public TtsLogCutManager() {
        prefs = new PreferenceStore("cloud_status_tts");
    }

    public static TtsLogCutManager getInstance() {
        if (instance == null) {
            instance = new TtsLogCutManager();
        }
        return instance;
    }

    /**
     * @param timestamp    触发截取时的时间戳
     * @param mIsLog       日志文件
     * @param mIsLastFiles 是否从文件最后一行补充截取 true:是
     * @param isMitTtsFile 是否为mit日志
     * @return 是否成功
     */
    public final boolean cutLogFile(String timestamp, File mIsLog, boolean mIsLastFiles, boolean isMitTtsFile) {
        // Returns true only when the cut becomes final in this call; false can also mean lines
        // were added but more are still wanted from older files.
        Logger2.log(logTag, "timestamp:{?};file:{?};isLastSupplement:{?}",
                timestamp, mIsLog.getName(), mIsLastFiles);
        BufferedReader reader = null;

        if (mIsLog.exists()) {

            List fileList = new ArrayList();

            try {
                reader = new BufferedReader(new FileReader(mIsLog));

                String line;
                while ((line = reader.readLine()) != null) {
                    fileList.add(line);
                }

                // end defaults to the last line index; for an empty file it is -1, which fails the
                // later end > start check.
                int end = fileList.size() - 1;
                int start = 0;
                // First file of the run: find the end line. In supplement mode this is the last
                // line; otherwise it is the line holding the latest text that contains the
                // timestamp.
                if (ttsLogList.size() <= 0) {
                    // 尚未截取到日志
                    if (mIsLastFiles) {
                        // 补充最后一条log
                        end = fileList.size() - 1;
                        saveFileName = mIsLog.getName();
                        saveNumber = end;
                        Logger2.log(logTag, "LastSupplement cut last index:{?}", end);
                    } else {
                        // 从文件末尾向前查找包含时间戳的行

                        List list = (ArrayList) ((ArrayList) fileList).clone();
                        Collections.reverse(list);
                        String timeStampAccurate = "";
                        for (int i = 0; i < list.size(); i++) {
                            String logLine = (String) list.get(i);
                            if (logLine.contains(timestamp)) {
                                timeStampAccurate = logLine;
                                break;
                            }
                        }
                        list.clear();
                        Logger2.log(logTag, "timeStampAccurate:{?}", timeStampAccurate);
                        // A match at index 0, or no match at all, leaves end at 0, which the
                        // branch below treats as nothing to cut.
                        end = 0;
                        if (!TextUtils.isEmpty(timeStampAccurate)) {
                            for (int i = 0; i < fileList.size(); i++) {
                                if (((String) fileList.get(i)).contains(timeStampAccurate)) {
                                    saveFileName = mIsLog.getName();
                                    saveNumber = i;
                                    end = i;
                                    break;
                                }
                            }
                        }
                    }

                    if (end > 0) {
                        // When this file is the one cut last time, the saved index bounds the
                        // start. For example, end 250 with saved 180 gives max(180, 151) = 180;
                        // saved 300, past the end, gives max(0, 151) = 151. Either way the
                        // collection becomes final.
                        if (getTtsFileName().equalsIgnoreCase(mIsLog.getName())) {
                            // 使用上次cut的序号进行cut
                            if (isMitTtsFile) {
                                start = getMitTtsNumber();
                                getMitTtsNumber();
                            } else {
                                start = getTtsNumber();
                                getTtsNumber();
                            }
                            start = start > end ? Math.max(0, end - 100 + 1) : Math.max(start, end - 100 + 1);
                            cutAllowed = false;
                        } else if (end >= 100) {
                            start = end - 100 + 1;
                            cutAllowed = false;
                        }
                    } else {
                        start = -1;
                    }
                } else {
                    // 已截取部分日志，补足100行
                    start = Math.max(0, end - (100 - ttsLogList.size()) + 1);
                    // 比较上次cut进度与此档案所抓取到的开启位置，择选较大的为开启位置
                    if (isMitTtsFile) {
                        // If the saved progress for this file lies past the computed start, the
                        // window begins at the saved index and the collection becomes final.
                        if (getDebugLogName().equalsIgnoreCase(mIsLog.getName()) && getMitTtsNumber() > start) {
                            start = getMitTtsNumber();
                            ttsLogList.size();
                            cutAllowed = false;
                        }
                    } else {
                        if (getTtsFileName().equalsIgnoreCase(mIsLog.getName()) && getTtsNumber() > start) {
                            start = getTtsNumber();
                            ttsLogList.size();
                            cutAllowed = false;
                        }
                    }
                }

                Logger2.log(logTag, "size:" + start + "；index:" + end);

                // A negative start, or a window where end equals start, adds nothing.
                if (start >= 0 && end > start) {
                    // Lines are added from end down to start, so the list is newest first until it
                    // is reversed for output.
                    for (int i = end; i >= start && i >= 0; i--) {
                        ttsLogList.add(fileList.get(i));
                    }
                    // While cutAllowed is still true for a normal log, the method falls through to
                    // return false with the lines kept in ttsLogList, so the caller can fill the
                    // rest from older files.
                    Logger2.log(logTag, "mTtsLogList.size() =" + ttsLogList.size());

                    // debug.log is the only MIT file, so its cut is final as soon as it has lines.
                    if (!cutAllowed || isMitTtsFile) {
                        Logger2.moduleLog(logModule, logTag, "tts Logger cut success start。size:{?};mSaveFileName:{?};mSaveNumber:{?}", null, ttsLogList.size(), saveFileName, saveNumber);
                        // Reversing restores file order before each line is written to the module
                        // log; the saved end index then becomes the stored progress for the
                        // debug.log or the normal counter, and the pending fields reset.
                        Collections.reverse(ttsLogList);
                        for (String s : (List<String>) ttsLogList) {
                            Logger2.moduleLog(logModule, logTag, s, null);
                        }
                        setTtsFileName(saveFileName);
                        if (isMitTtsFile) {
                            setMitTtsNumber(saveNumber);
                        } else {
                            setTtsNumber(saveNumber);
                        }
                        saveFileName = "";
                        saveNumber = 0;
                        Logger2.moduleLog(logModule, logTag, "tts Logger cut success end", null);
                        return true;
                    }
                } else {
                    Logger2.moduleLog(logModule, logTag, "error size = " + start, null);
                }
            } catch (FileNotFoundException e) {
                Logger2.moduleLog(logModule, logTag, "FileNotFoundException:", e);
            } catch (IOException e) {
                Logger2.moduleLog(logModule, logTag, "IOException:", e);
            } catch (IndexOutOfBoundsException e) {
                Logger2.moduleLog(logModule, logTag, "IndexOutOfBoundsException:", e);
            } catch (Exception e) {
                Logger2.moduleLog(logModule, logTag, "Exception:", e);
            } finally {
                // The reader is closed on every path once it has been opened.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            Logger2.moduleLog(logModule, logTag, "tts Logger no exist," + "file:" + mIsLog.getAbsolutePath(), null);
        }
        return false;
    }

    /**
     * Cuts debug.log on its own. It returns true only when the timestamp pass succeeds; otherwise
     * it clears the list and runs a supplement pass from the file's last line.
     */
    public final boolean cutMitLog(String timestamp) {
        Logger2.log(logTag, "executeMitProcess");
        File debugLog = new File(getLogDirectory() + getDebugLogName());
        if (debugLog.exists()) {
            ttsLogList.clear();
            cutAllowed = true;
            if (cutLogFile(timestamp, debugLog, false, true)) {
                return true;
            } else {
                ttsLogList.clear();
                cutLogFile("", debugLog, true, true);
            }
        }
        return false;
    }

    /**
     * Walks the TTS directory from newest to oldest, skipping debug.log and any name containing
     * .pcm. Each file goes to cutLogFile until one completes the cut, or until a file sets the
     * limits without completing it.
     */
    public final boolean cutLatestLog(String timestamp) {
        File file = new File(getLogDirectory());
        if (file.exists()) {
            File[] fs = file.listFiles();
            if (fs != null && fs.length > 0) {
                // 按修改时间从新到旧排序
                Arrays.sort(fs, new Comparator<File>() {
                    @Override
                    public int compare(File file01, File file02) {
                        // Comparing file02 with file01 sorts by modification time in descending
                        // order, so fs[0] is the newest file.
                        return Long.compare(file02.lastModified(), file01.lastModified());
                    }
                });
                Logger2.moduleLog(logModule, logTag, "latestFileName:" + fs[0].getName(), null);
                // 排除debug.log及pcm档案
                ttsLogList.clear();
                cutAllowed = true;
                for (File item : fs) {
                    if (!TextUtils.equals(item.getName(), getDebugLogName()) && !item.getName().contains(".pcm")) {
                        if (cutLogFile(timestamp, item, false, false)) {
                            return true;
                        } else if (!cutAllowed) {
                            break;
                        }
                    } else {
                        Logger2.log(logTag, " xunfei tts log exclude mit file");
                    }
                }
                // If no file gave any line, the fallback cuts from the last line of the newest
                // file; when that file is debug.log, the stored name from the previous cut is used
                // instead, and a .pcm name ends the run.
                if (ttsLogList.size() <= 0) {

                    Logger2.log(logTag,"last cut log");
                    // 未截取到日志时，从最新档案的最后一行补充截取
                    String fileName = "";
                    if (TextUtils.equals(fs[0].getName(), getDebugLogName())) {
                        fileName = getTtsFileName();
                    } else {
                        fileName = fs[0].getName();
                    }
                    if (fileName != null && fileName.contains(".pcm")) {
                        Logger2.log(logTag,
                                "xunfei tts log exclude pcm file。tts Logger cut fail。");
                        return false;
                    }

                    File lastFile = new File(getLogDirectory() + fileName);
                    if (cutLogFile("", lastFile, true, false)) {
                        return true;
                    }
                }
                // Lines from a cut that never became final are written out here in file order and
                // saved under the normal counter.
                if (ttsLogList.size() > 0) {
                    // The files ended before the cut became final: the lines collected are the cut.
                    Collections.reverse(ttsLogList);
                    for (String s : (List<String>) ttsLogList) {
                        Logger2.moduleLog(logModule, logTag, s, null);
                    }
                    setTtsFileName(saveFileName);
                    setTtsNumber(saveNumber);
                    saveFileName = "";
                    saveNumber = 0;
                    Logger2.moduleLog(logModule, logTag, "tts Logger cut success end", null);
                    return true;
                }
                Logger2.moduleLog(logModule, logTag, "tts Logger cut fail!", null);
                return false;
            } else {
                Logger2.log(logTag, "no exist,path:" + getLogDirectory());
            }
        } else {
            Logger2.moduleLog(logModule, logTag, "no exist,path:" + getLogDirectory(), null);
        }
        return false;
    }

    /**
     * Returns the TTS folder under the log root with a trailing slash, or an empty string if the
     * root lookup throws.
     */
    public final String getLogDirectory() {
        String result = "";
        try {
            result = PathUtils.getLogRootPath() + "/TTS/";
        } catch (Exception e) {
            Logger2.logException(logTag, "Exception", e);
        }
        return result;
    }

    /**
     * A missing store or a missing key reads as disabled, so no cut is scheduled.
     */
    public boolean isTtsEnabled() {
        if (prefs != null) {
            return prefs.getBoolean("tts_status", false);
        }
        return false;
    }

    public void setTtsEnabled(boolean enabled) {
        if (prefs != null) {
            prefs.putBoolean("tts_status", enabled);
        }
    }

    /**
     * Name of the file that holds the stored progress; empty when never set, which no real file
     * name matches.
     */
    public String getTtsFileName() {
        if (prefs != null) {
            return prefs.getString("tts_file_name", "");
        }
        return "";
    }

    public void setTtsFileName(String fileName) {
        if (prefs != null) {
            prefs.putString("tts_file_name", fileName);
        }
    }

    public String getDebugLogName() {
        return "debug.log";
    }

    /**
     * Last end index saved for normal logs; 0 when absent.
     */
    public int getTtsNumber() {
        if (prefs != null) {
            return prefs.getInt("tts_number", 0);
        }
        return 0;
    }

    public void setTtsNumber(int id) {
        if (prefs != null) {
            prefs.putInt("tts_number", id);
        }
    }

    /**
     * Last end index saved for debug.log; 0 when absent.
     */
    public int getMitTtsNumber() {
        if (prefs != null) {
            return prefs.getInt("mit_tts_number", 0);
        }
        return 0;
    }

    public void setMitTtsNumber(int id) {
        if (prefs != null) {
            prefs.putInt("mit_tts_number", id);
        }
    }

    /**
     * @param isNeedDelay 是否等待1s后再进行cut
     * @return 是否已开始cut
     */
    public synchronized boolean triggerCut(final boolean isNeedDelay) {
        Logger2.log(logTag, "[trigger]isNeedDelay:" + isNeedDelay);
        // The lock covers only this check and the scheduling; the cut itself runs on the worker
        // thread after this method returns.
        if (isTtsEnabled()) {
            // 异步执行
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    // The timestamp is taken before the optional one-second wait, so the search
                    // targets the moment of the trigger, not the end of the delay.
                    String timestamp = dateFormat.format(System.currentTimeMillis());
                    Logger2.moduleLog(logModule, logTag, "timestamp:" + timestamp, null);
                    if (isNeedDelay) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Logger2.logException(logTag, "InterruptedException =", e);
                        }
                        cutLatestLog(timestamp);
                    } else {
                        cutLatestLog(timestamp);
                    }
                }
            });

            return true;
        } else {
            Logger2.log(logTag, "cloud switch close,no need to cut ttslog");
        }
        return false;
    }

    /**
     * @param isNeedDelay 是否等待1s后再进行cut
     * @return 是否已开始cut
     */
    public synchronized boolean triggerMitCut(final boolean isNeedDelay) {
        Logger2.log(logTag, "[triggerMit]isNeedDelay:" + isNeedDelay);
        // Same scheduling as triggerCut, but the worker cuts debug.log through cutMitLog.
        if (isTtsEnabled()) {
            // 异步执行
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    String timestamp = dateFormat.format(System.currentTimeMillis());
                    Logger2.moduleLog(logModule, logTag, "timestamp:" + timestamp, null);
                    if (isNeedDelay) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Logger2.logException(logTag, "InterruptedException =", e);
                        }
                        cutMitLog(timestamp);
                    } else {
                        cutMitLog(timestamp);
                    }
                }
            });

            return true;
        } else {
            Logger2.log(logTag, "cloud switch close,no need to cut ttslog");
        }
        return false;
    }
}
