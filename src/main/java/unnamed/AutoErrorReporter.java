package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports errors that the app handles but wants known (a failed file move, a bad server answer):
 * each report goes to the Android log and is kept (the last 50). important marks a report that is
 * to be uploaded with the next error upload.
 */
public final class AutoErrorReporter {
    private static final String TAG = "AutoErrorReporter";
    private static final int MAX = 50;

    /** One report. */
    public static final class Report {
        public final long time;
        public final Throwable error;
        public final String message;
        public final boolean important;

        Report(Throwable error, String message, boolean important) {
            this.time = System.currentTimeMillis();
            this.error = error;
            this.message = message;
            this.important = important;
        }
    }

    private static final List<Report> REPORTS = new ArrayList<Report>();

    private AutoErrorReporter() {
    }

    public static void report(Throwable error, String message, boolean important) {
        Log.e(TAG, String.valueOf(message), error);
        synchronized (REPORTS) {
            REPORTS.add(new Report(error, message, important));
            while (REPORTS.size() > MAX) {
                REPORTS.remove(0);
            }
        }
    }

    public static List<Report> getReports() {
        synchronized (REPORTS) {
            return new ArrayList<Report>(REPORTS);
        }
    }

    /** Hands back the reports marked important and forgets them. */
    public static List<Report> takeImportantReports() {
        List<Report> out = new ArrayList<Report>();
        synchronized (REPORTS) {
            for (int i = REPORTS.size() - 1; i >= 0; i--) {
                if (REPORTS.get(i).important) {
                    out.add(0, REPORTS.remove(i));
                }
            }
        }
        return out;
    }
}
