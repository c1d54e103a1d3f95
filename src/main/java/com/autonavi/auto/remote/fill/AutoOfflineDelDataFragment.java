/*
 * Deletes a list of old data files in the background while showing a percentage, then moves on to
 * USB fill or activation validation. onViewCreated reads the list from the arguments under
 * DELETE_FILES, wraps it in an OldDataDeleter run by AutoAsyncExecutor, and starts
 * DeleteProgressHandler. Every second the handler reads the deleter's size, scan and progress
 * fields on the main thread and redraws the bar. onDestroy marks the deleter cancelled and drops
 * pending messages, so no further tick reaches the fragment.
 */
package com.autonavi.auto.remote.fill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.auto.activate.UsbFillFragment;
import com.autonavi.minimap.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AutoAsyncExecutor;
import unnamed.Logger2;
import unnamed.OldDataDeleteRunnable;
import unnamed.OldDataDeleter;
import unnamed.SyncUtils;

public class AutoOfflineDelDataFragment extends OfflineBaseFragment {

    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Created in onViewCreated and cleared of messages in onDestroy; it is null until the view
     * exists, hence the check in onDestroy.
     */
    private DeleteProgressHandler progressHandler = null;
    private OldDataDeleter deleteTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_offline_delete_old_data, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.log("OldDataDelete fragment create hashCode = " + hashCode(), new Object[0]);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_offline_delete_progress);
        progressText = (TextView) view.findViewById(R.id.tv_offline_delete_progress);
        progressText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        progressBar.setProgress(0);
        progressText.setText("已删除 0%");
        Bundle bundle = getArguments();
        ArrayList<String> reinstallCities = null;
        // A missing bundle or a value that is not an ArrayList throws here, and the catch leaves
        // the list null; a missing key also gives null.
        try {
            reinstallCities = (ArrayList<String>) bundle.getSerializable("DELETE_FILES");
        } catch (Exception e) {
            Logger2.log("OldDataDelete read delete list failed", new Object[0]);
        }
        if (reinstallCities != null) {
            deleteTask = new OldDataDeleter(reinstallCities);
        } else {
            // Without a list the screen navigates away at once and no deleter is made; the handler
            // then stops at its null deleteTask check.
            navigateAfterDelete();
        }
        progressHandler = new DeleteProgressHandler(this);
        // The first tick comes one second later, and each tick schedules the next one.
        progressHandler.sendEmptyMessageDelayed(1, 1000L);

        OldDataDeleter deleteProgress = deleteTask;
        AutoAsyncExecutor.execute(new OldDataDeleteRunnable(deleteProgress));
    }

    @Override
    public void onDestroy() {
        Logger2.log("OldDataDelete finishFragment", new Object[0]);
        if (deleteTask != null) {
            deleteTask.cancelled = true;
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    private void navigateAfterDelete() {
        if (SyncUtils.isUsbFillMode() && !SyncUtils.isUsbFillFinished()) {
            replaceFragment(new UsbFillFragment(), null);
        } else {
            startActivateValidate();
        }
    }

    /**
     * Static and holding a WeakReference, so pending messages do not keep the fragment alive; a
     * cleared reference ends the polling.
     */
    static final class DeleteProgressHandler extends Handler {
        /**
         * Set on the first tick that reaches 100, so 100% stays on screen for one more second
         * before the next tick navigates.
         */
        private boolean finished = false;
        private WeakReference<AutoOfflineDelDataFragment> fragmentRef;

        public DeleteProgressHandler(AutoOfflineDelDataFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message message) {
            AutoOfflineDelDataFragment fragment = this.fragmentRef.get();
            if ((fragment == null) || (fragment.deleteTask == null)) {
                return;
            }
            OldDataDeleter filesDeletor = fragment.deleteTask;

            // Until the scan is done, creep towards 50% at random; then map real deletion progress onto the rest
            double progress;
            // A total of 0 or less shows 0% while scanning, counts as done once the scan has
            // finished, and keeps the division below from dividing by zero.
            if (filesDeletor.totalSize <= 0L) {
                progress = filesDeletor.scanFinished ? 101.0 : 0.0;
            } else if (!filesDeletor.scanFinished) {
                // Each tick adds between 0 and 2 while scanProgress is below 49.5; from a start
                // below that it stops growing at some value under 51.5.
                if (50.0 - filesDeletor.scanProgress > 0.5) {
                    filesDeletor.scanProgress += 2.0 * filesDeletor.random.nextDouble();
                }
                progress = filesDeletor.scanProgress;
            } else {
                // Integer division keeps steps of 0.1. Example: deletedSize 1000 and totalSize
                // 2000 give 500 / 10.0 = 50.0, and with scanProgress 50 that maps to 50 × 0.5 + 50
                // = 75.0.
                progress = (filesDeletor.deletedSize * 1000L / filesDeletor.totalSize / 10.0);
                if (progress > 99.9) {
                    // Anything above 99.9 counts as done; 101 pushes it past the 100 check below.
                    progress = 101.0;
                } else {
                    progress = progress * ((100.0 - filesDeletor.scanProgress) / 100.0) + filesDeletor.scanProgress;
                }
            }
            if (progress < 0.0) {
                progress = 0.0;
            }
            if ((progress >= 100.0) && (this.finished)) {
                fragment.navigateAfterDelete();
                return;
            }
            if (progress >= 100.0) {
                this.finished = true;
                progress = 100.0;
            }
            Logger2.log("OldDataDelete set delete progress = {?}", progress);
            fragment.progressBar.setProgress((int) progress);
            String progressStr = progress >= 100.0 ? "100" : String.format("%.1f", progress);
            fragment.progressText.setText("已删除 " + progressStr + "%");
            sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
