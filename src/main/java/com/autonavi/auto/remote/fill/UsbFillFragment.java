/*
 * Runs a page that copies fill data from a USB drive. A tap on the connect button queues
 * UsbFillParseRunnable on AutoAsyncExecutor. That worker finds the drive, checks free space, reads
 * and checks the detail JSON, and posts a result code to messageHandler on the main thread. On
 * success the handler takes the fill SyncTask from the UsbController singleton, marks it waiting
 * and starts it. After that, syncListener calls refreshProgress on each sync event to redraw the
 * bar or switch it to a tap-to-retry error look. The connecting flag, shared by the click
 * listener, the worker and the handler, keeps one parse running at a time.
 */
package com.autonavi.auto.remote.fill;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.remote.usb.UsbController;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.SyncTask;
import unnamed.ActionChecker;
import unnamed.SyncUtils;
import unnamed.AutoAsyncExecutor;

public class UsbFillFragment extends OfflineBaseFragment {
   private TextView connectButton;
   private View barLayout;
   private TextView progressText;
   private ProgressBar progressBar;
   private Drawable errorBarDrawable;
   private Drawable normalBarDrawable;
   /**
    * Set by the click listener before a parse is queued, and cleared both by the worker's finally
    * block and by the success message, so taps during a parse are ignored.
    */
   private boolean connecting;
   /**
    * Null until a parse succeeds; refreshProgress does nothing while it is null, so sync events
    * arriving earlier leave the views unchanged.
    */
   private SyncTask syncTask;
   /**
    * Reused across messages: message 7 stores the dialog returned by showProgressDialog here, and
    * every message dismisses it first.
    */
   private ProgressDlg progressDialog;
   // 1: detail parsed, 2: parse failed, 3: old apk, 4: no data, 5: no usb, 6: no space, 7: parsing started
   private Handler messageHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public final void handleMessage(Message message) {
         super.handleMessage(message);
         // Every message dismisses the progress dialog first, so the dialog opened by message 7
         // closes as soon as the worker reports any outcome; for message 7 itself it is dismissed
         // and shown again.
         UsbFillFragment.this.dismissProgressDialog(UsbFillFragment.this.progressDialog);
         switch(message.what) {
         case 1:
            // Skipped while the views have not been inflated yet.
            if (UsbFillFragment.this.connectButton != null && UsbFillFragment.this.barLayout != null) {
               UsbFillFragment.this.connecting = false;
               UsbFillFragment.this.showState(1);
               // Restores the normal text colour and bar drawable, undoing the error look that
               // refreshProgress sets for RETRY; copying the old drawable's bounds makes the
               // swapped drawable draw in the same area.
               UsbFillFragment.this.progressText.setTextColor(UsbFillFragment.this.getResources().getColorStateList(R.color.auto_remote_progress_textcolor));
               UsbFillFragment.this.normalBarDrawable.setBounds(UsbFillFragment.this.progressBar.getProgressDrawable().getBounds());
               UsbFillFragment.this.progressBar.setProgressDrawable(UsbFillFragment.this.normalBarDrawable);
               UsbController controller = UsbController.getInstance();
               // The task comes from the controller's parsed detail; if there is no detail or no
               // fillSync, syncTask becomes null and nothing is started.
               UsbFillFragment.this.syncTask = controller.usbDetail != null ? controller.usbDetail.fillSync : null;
               UsbController syncController = UsbController.getInstance();
               if (syncController.usbDetail != null && syncController.usbDetail.fillSync != null) {
                  syncController.usbDetail.fillSync.setStatus(BaseSync.DownloadStatus.WAITTING);
                  syncController.syncManager.startSync(syncController.usbDetail.fillSync, true);
               }
            }
            break;
         case 2:
            ToastHelper.showToast("清单解析失败");
            // Returns instead of breaking; the effect is the same because nothing follows the
            // switch.
            return;
         case 3:
            UsbFillFragment.this.showDialog(UsbFillFragment.this.getString(R.string.auto_remote_fill_old_apk_dialog), null);
            break;
         case 4:
            UsbFillFragment.this.showDialog(UsbFillFragment.this.getString(R.string.auto_remote_no_data_dialog_title), UsbFillFragment.this.getString(R.string.auto_remote_no_data_dialog_subtitle));
            break;
         case 5:
            UsbFillFragment.this.showDialog(UsbFillFragment.this.getString(R.string.auto_remote_no_usb_dialog), null);
            break;
         case 6:
            UsbFillFragment.this.showDialog(UsbFillFragment.this.getString(R.string.auto_remote_fill_no_space_dialog), null);
            break;
         case 7:
            // The worker sends this before touching the drive, so the dialog covers the whole
            // parse until the next message dismisses it.
            UsbFillFragment.this.progressDialog = UsbFillFragment.this.showProgressDialog("正在获取数据...", UsbFillFragment.this.progressDialog);
         }

      }
   };
   private View.OnClickListener clickListener = new AvoidDoubleClickListener() {
      @Override
      public final void onViewClick(View view) {
         // Ignores taps while a parse is running; the flag is set here on the main thread before
         // the worker is queued.
         if (!UsbFillFragment.this.connecting) {
            UsbFillFragment.this.connecting = true;
            AutoAsyncExecutor.execute(UsbFillFragment.this.new UsbFillParseRunnable());
         }

      }
   };
   /**
    * Progress is refreshed only for the sync named RemoteSyncFill, while syncs with other names
    * pass through the same listener.
    */
   UsbController.SyncListener syncListener = new UsbController.SyncListener() {
      @Override
      public final void onSyncStart(int type, String name) {
         Logger2.debug("morgan", "[UsbFillFragment] onSyncStart:{?}", new Object[]{name});
         if ("RemoteSyncFill".equals(name)) {
            UsbFillFragment.this.refreshProgress();
         }

      }

      @Override
      public final void onSyncProgress(String name) {
         Logger2.debug("morgan", "[UsbFillFragment] onSyncProgress:{?}", new Object[]{name});
         if ("RemoteSyncFill".equals(name)) {
            UsbFillFragment.this.refreshProgress();
         }

      }

      @Override
      public final void onSyncSuccess(int type, String name) {
         Logger2.debug("morgan", "[UsbApkFragment] onSyncSuccess:{?}", new Object[]{name});
         if ("RemoteSyncFill".equals(name)) {
            UsbFillFragment.this.refreshProgress();
         }

         // Called on every successful sync, whatever name it carries.
         UsbFillFragment.this.startActivateValidate();
      }

      @Override
      public final void onSyncException(String name) {
         Logger2.debug("morgan", "[UsbFillFragment] onSyncException:{?}", new Object[]{name});
         if ("RemoteSyncFill".equals(name)) {
            UsbFillFragment.this.refreshProgress();
         }

      }

      @Override
      public final void onSyncNoSpace(String name) {
         Logger2.debug("morgan", "[UsbFillFragment] onSyncNoSpace:{?}", new Object[]{name});
         if ("RemoteSyncFill".equals(name)) {
            UsbFillFragment.this.refreshProgress();
         }

         // The no-space dialog is shown for any sync that reports no space, not only the fill
         // sync.
         UsbFillFragment.this.showDialog(UsbFillFragment.this.getString(R.string.auto_remote_fill_no_space_dialog), null);
      }
   };

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      View view = inflater.inflate(R.layout.auto_usb_fill_fragment, group, false);
      this.connectButton = (TextView)view.findViewById(R.id.btn_auto_usb_fill_connect);
      this.barLayout = view.findViewById(R.id.ll_auto_usb_fill_bar);
      this.progressText = (TextView)view.findViewById(R.id.tv_auto_usb_fill_progress);
      this.progressBar = (ProgressBar)view.findViewById(R.id.pb_auto_usb_fill_progress);
      // Starts in state 0 with only the connect button visible; both bar drawables are loaded once
      // here and swapped in later by the handler and refreshProgress.
      this.showState(0);
      this.errorBarDrawable = this.getResources().getDrawable(R.drawable.auto_remote_error_progressbar);
      this.normalBarDrawable = this.getResources().getDrawable(R.drawable.auto_offline_progressbar_style);
      // Registers this page with the UsbController singleton so that sync events reach
      // syncListener; onDestroy undoes both steps.
      UsbController.getInstance().currentFragment = this;
      UsbController.getInstance().addSyncListener(this.syncListener);
      return view;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.messageHandler != null) {
         // Drops pending messages and nulls the handler; the worker checks for null before each
         // send, so a parse that finishes after destroy posts nothing.
         this.messageHandler.removeCallbacksAndMessages(null);
         this.messageHandler = null;
      }

      UsbController.getInstance().currentFragment = null;
      UsbController.getInstance().removeSyncListener(this.syncListener);
      // The controller is released whenever this page is destroyed, unlike UsbGuideFragment, which
      // keeps it when data was found.
      UsbController.release();
   }

   @Override
   protected boolean onBackPressed() {
      return true;
   }

   // 0: connect button, 1: progress bar, 2: progress bar clickable for retry
   private void showState(int state) {
      switch(state) {
      case 0:
         // Visibility 0 is View.VISIBLE and 8 is View.GONE; only the visible element gets
         // clickListener.
         this.connectButton.setVisibility(0);
         this.connectButton.setOnClickListener(this.clickListener);
         this.barLayout.setVisibility(8);
         this.barLayout.setOnClickListener(null);
         return;
      case 1:
         this.connectButton.setVisibility(8);
         this.connectButton.setOnClickListener(null);
         this.barLayout.setVisibility(0);
         this.barLayout.setOnClickListener(null);
         return;
      case 2:
         this.connectButton.setVisibility(8);
         this.connectButton.setOnClickListener(null);
         this.barLayout.setVisibility(0);
         // In state 2 the bar itself is clickable, so tapping the error text starts a new parse
         // through the same guarded listener.
         this.barLayout.setOnClickListener(this.clickListener);
      default:
      }
   }

   /**
    * Redraws from syncTask's status. DOWNLOADING shows a rounded-down percentage, RETRY switches
    * to the error look and state 2, and any other status leaves the views as they are.
    */
   public final void refreshProgress() {
      if (this.syncTask != null) {
         if (this.syncTask.getStatus() == BaseSync.DownloadStatus.DOWNLOADING) {
            // Example: 37 of 120 bytes downloaded gives 30.833…, which is shown as "30.8%" because
            // the format keeps one decimal and rounds down, while the bar is set to 30.
            double progress = 100.0F * this.syncTask.getDownloadedSize() / this.syncTask.totalSize;
            String percent;
            // A zero total or zero downloaded size shows 0%; the totalSize test also covers the
            // division above, which in floating point yields NaN or infinity for a zero total
            // instead of throwing.
            if (!(progress <= 0.0D) && this.syncTask.totalSize != 0L && this.syncTask.getDownloadedSize() != 0L) {
               // Anything at or above 100 prints as plain "100", so the text never exceeds 100%.
               if (progress >= 100.0D) {
                  percent = "100";
               } else {
                  DecimalFormat format = new DecimalFormat("#.#");
                  format.setRoundingMode(RoundingMode.FLOOR);
                  percent = format.format(progress);
               }
            } else {
               percent = "0";
               progress = 0.0D;
            }

            this.progressText.setText("更新中..." + percent + "%");
            this.progressBar.setProgress((int)progress);
            this.showState(1);
         } else if (this.syncTask.getStatus() == BaseSync.DownloadStatus.RETRY) {
            this.progressText.setText("数据传输错误！请点此重试");
            this.progressText.setTextColor(this.getResources().getColorStateList(R.color.auto_remote_error_progress_textcolor));
            this.errorBarDrawable.setBounds(this.progressBar.getProgressDrawable().getBounds());
            this.progressBar.setProgressDrawable(this.errorBarDrawable);
            this.showState(2);
            return;
         }
      }

   }

   /**
    * Runs on the executor thread and reaches the UI only through messageHandler, null-checking it
    * before each send.
    */
   final class UsbFillParseRunnable implements Runnable {
      private UsbFillParseRunnable() {
      }

      @Override
      public final void run() {
         try {
            long parseStart = System.currentTimeMillis();
            if (UsbFillFragment.this.messageHandler != null) {
               UsbFillFragment.this.messageHandler.sendEmptyMessage(7);
            }

            String udiskPath = SyncUtils.getUdiskPath();
            // The drive path and a cleared cancel flag are stored on the controller before any
            // check, so the controller's state matches this parse.
            UsbController.getInstance().udiskPath = udiskPath;
            UsbController.getInstance().parseCanceled = false;
            Logger2.debug("morgan", "getUdiskPath udiskPath:{?}", new Object[]{udiskPath});
            if (TextUtils.isEmpty(udiskPath)) {
               if (UsbFillFragment.this.messageHandler != null) {
                  UsbFillFragment.this.messageHandler.sendEmptyMessage(5);
               }
               return;
            }

            // Checks run in this order: drive present (5), free space (6), detail file present
            // (4); the first failure sends its code and stops.
            if (!ActionChecker.hasEnoughSpace(2)) {
               if (UsbFillFragment.this.messageHandler != null) {
                  UsbFillFragment.this.messageHandler.sendEmptyMessage(6);
               }
               return;
            }

            if (!SyncUtils.hasDetailFile(udiskPath)) {
               if (UsbFillFragment.this.messageHandler != null) {
                  UsbFillFragment.this.messageHandler.sendEmptyMessage(4);
               }
               return;
            }

            byte[] content = ActionChecker.readFile(udiskPath + SyncUtils.detailFileName);
            JSONObject detail = new JSONObject(new String(content));
            // checkDetail result 0 sends 3. Result 1 parses the detail with true and sends 1 on
            // success or 4 on failure. Result 2 sends 4, and any other value sends no message.
            int checkResult = UsbController.getInstance().checkDetail(detail, udiskPath);
            if (checkResult == 0) {
               if (UsbFillFragment.this.messageHandler != null) {
                  UsbFillFragment.this.messageHandler.sendEmptyMessage(3);
               }
            } else if (checkResult == 1) {
               if (UsbController.getInstance().parseDetail(detail, udiskPath, true)) {
                  if (UsbFillFragment.this.messageHandler != null) {
                     UsbFillFragment.this.messageHandler.sendEmptyMessage(1);
                  }
               } else if (UsbFillFragment.this.messageHandler != null) {
                  UsbFillFragment.this.messageHandler.sendEmptyMessage(4);
               }
            } else if (checkResult == 2 && UsbFillFragment.this.messageHandler != null) {
               UsbFillFragment.this.messageHandler.sendEmptyMessage(4);
            }

            Logger2.debug("morgan", "PraseUsbDetailRunnable time:" + (System.currentTimeMillis() - parseStart), new Object[0]);
         } catch (JSONException e) {
            e.printStackTrace();
            if (UsbFillFragment.this.messageHandler != null) {
               UsbFillFragment.this.messageHandler.sendEmptyMessage(2);
            }
         } catch (Exception e) {
            e.printStackTrace();
            if (UsbFillFragment.this.messageHandler != null) {
               UsbFillFragment.this.messageHandler.sendEmptyMessage(2);
            }
         } finally {
            // Cleared on the worker thread in every outcome, so the next tap can start a new
            // parse.
            UsbFillFragment.this.connecting = false;
         }
      }
   }
}
