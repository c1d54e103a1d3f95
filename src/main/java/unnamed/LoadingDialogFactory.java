package unnamed;

import android.app.Activity;
import android.content.Context;

import com.autonavi.framework.widget.ProgressDlg;

import java.lang.ref.WeakReference;

/**
 * Shows the loading dialog of a page that waits for the server: the page's view hands in its
 * activity (setHost) and create shows a ProgressDlg with the message over it.
 */
public class LoadingDialogFactory {
    private static WeakReference<Activity> hostRef = new WeakReference<>(null);

    /** The activity that the next loading dialog is shown over. */
    public static void setHost(Activity activity) {
        hostRef = new WeakReference<>(activity);
    }

    /** Shows a loading dialog with the message; dismiss it when the answer came. */
    public static ProgressDlg create(String message) {
        Context context = hostRef.get();
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        ProgressDlg dialog = new ProgressDlg(context, message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
