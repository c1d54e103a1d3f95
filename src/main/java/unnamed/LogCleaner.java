/*
 * Deletes log files in logDir that match a fixed name marker, on its own thread. It should be
 * started with start(), because run() sleeps. Once listed, the files are either all deleted or
 * trimmed, in keep-latest mode, to the maxCount most recently modified.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

public class LogCleaner extends Thread {
    public boolean keepLatest;
    public int maxCount;
    public String logDir;

    public LogCleaner(boolean keepLatest, int maxCount, String logDir) {
        this.keepLatest = keepLatest;
        this.maxCount = maxCount;
        this.logDir = logDir;
    }

    public void run() {
        if(TextUtils.isEmpty(this.logDir)) {
            return;
        }

        boolean isJiaMi = false;
        File[] fileArray;
        File dir = new File(this.logDir);
        if(!dir.exists() && !dir.isDirectory()) {
            return;
        }

        fileArray = dir.listFiles(
                new FilenameFilter() {
                    public boolean accept(File dir, String filename) {
                        return filename.contains("autonavi_error_log_");
                    }
                });
        if(fileArray == null || fileArray.length == 0) {
            return;
        }
        try {
            // Waits 20 seconds after listing, so files created during the wait are not considered.
            Thread.sleep(20000);
            // The flag turns true as soon as any listed name lacks "jiami". In that case every
            // listed file is deleted even when keepLatest is set, so the trim below runs only when
            // all names contain "jiami".
            for(File file : fileArray) {
                if (!file.getName().contains("jiami")) {
                    isJiaMi = true;
                    break;
                }
            }
            if (!this.keepLatest || isJiaMi) {
                for (File file : fileArray) {
                    file.delete();
                }
            } else if (fileArray.length > this.maxCount) {
                // Ascending lastModified order puts the oldest first, so the loop deletes the
                // first length - maxCount entries: with 7 files and maxCount 5, indexes 0 and 1
                // go.
                Arrays.sort(fileArray, new FileModifiedComparator());
                for (int i = 0; i < fileArray.length - this.maxCount; i++) {
                    fileArray[i].delete();
                }
            }
        } catch(Throwable unused) {
        }
    }

    public static class FileModifiedComparator implements Comparator {

        public int compareByModified(File file1, File file2) {
            return Long.compare(file1.lastModified(), file2.lastModified());
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareByModified(((File)first), ((File)second));
        }
    }

}
