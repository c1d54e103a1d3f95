/*
 * Runs the USB data-fill and activation screen as a state machine. Every state is an int that
 * setState stores and posts to a main-looper handler, which updates the view controller and often
 * starts the next step. Background runnables check the USB stick's sync description or copy
 * activation files from it. A download listener registered on the shared UsbController feeds sync
 * progress, success and errors back into the same states. Button, dialog, network-activation and
 * batch-validation callbacks also move the flow by calling setState. The state survives recreation
 * through the saved bundle, and onDestroy clears the handler so late posts from worker threads are
 * dropped.
 */
package com.autonavi.auto.activate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.auto.activate.control.UsbFillControl;
import com.autonavi.auto.activate.inter.IUsbFillControl;
import com.autonavi.auto.init.BaseLaunchFragment;
import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.remote.model.RemoteSyncFill;
import com.autonavi.auto.remote.model.UsbSyncCity;
import com.autonavi.auto.remote.usb.UsbController;
import com.autonavi.core.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileDeleter;
import unnamed.FileUtil2;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.StorageUtils;
import unnamed.ThemeUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.UsbPathUtils;
import unnamed.UsbSyncParser;
import unnamed.AppContextHolder2;

/**
 * Every listener below reads mState to decide what a button press or callback means, so mState
 * must always match the last state posted.
 */
public class UsbFillFragment extends BaseLaunchFragment {
   public static final String ACTIVATE_PATH = "activate";
   public static final String AMAP_AUTO8_PATH = "/amapauto9";
   /**
    * The FILL_ values are state ids, but the handler and listeners switch on the same numbers
    * written as literals, so changing a value here does not change the flow.
    */
   public static final int BATCH_UNFOUND_ACTIVATE_FILE = 12;
   public static final String BUNDLE_KEY_FILL_STATE = "fill_state";
   public static final String DATA_PATH = "/amapauto9/data";
   public static final String EXTRA_DELETE_FILES = "extra_delete_files";
   public static final String EXTRA_STATE = "extra_state";
   public static final int FILL_ACTIVATE_FAIL_NET_ERROR = 14;
   public static final int FILL_ACTIVATE_FAIL_NOT_MATCH = 15;
   public static final int FILL_ACTIVATE_INVALID = 22;
   public static final int FILL_CAN_UPDATE_DATA = 7;
   public static final int FILL_CAN_UPDATE_DATA_FILLING_FAIL = 21;
   public static final int FILL_CAN_UPDATE_DATA_NO_SPACE = 20;
   public static final int FILL_COPYING_ACTIVATE_FILE = 6;
   public static final int FILL_DEVICE_NOT_MATCH = 13;
   public static final int FILL_INCOMPATIBLE_DATA = 11;
   public static final int FILL_INCOMPLETE_DATA = 10;
   public static final int FILL_STATE_COPYING_DATA_FILE = 4;
   public static final int FILL_STATE_DELING_FAIL_FILE = 19;
   public static final int FILL_STATE_DELING_INCOMPATIBLE = 3;
   public static final int FILL_STATE_DELING_INCOMPATIBLE_PROGRESS = 16;
   public static final int FILL_STATE_DELING_LAST_FAIL_FILE = 23;
   public static final int FILL_STATE_FILLING = 17;
   public static final int FILL_STATE_FINDING_INCOMPATIBLE = 1;
   public static final int FILL_STATE_FINDING_UDISK = 2;
   public static final int FILL_STATE_NET_ACTIVATING = 5;
   public static final int FILL_STATE_RETRY_FILLING = 18;
   /**
    * Relative to the USB root. The mark file is created when incompatible files are handled in
    * state 1 and again after a successful fill sync.
    */
   public static final String FILL_SUCC_MARK = "/amapauto9/data/fsm.mark";
   private static final String FILL_TAG = "UsbFillFragment";
   public static final int FILL_UNFOUND_UDISK = 8;
   public static final int FILL_UNFOUND_UDISK_DATA = 9;
   public static final int STATE_AUTO_ACTIVATE_MATCH = 1;
   public static final int STATE_AUTO_ACTIVATE_NET = 2;
   /**
    * Built from the file list passed in the fragment arguments. State 16 polls its progress once a
    * second until it reaches 100.
    */
   private FileDeleter mDeleter;
   /**
    * Deletes the files returned by FileDeleter.getFailFiles in states 19 and 23.
    */
   private FileDeleter mFailFileDeleter;
   /**
    * True while a fail-file deletion is running, so repeated 19 or 23 messages poll progress
    * instead of starting another deleter.
    */
   private boolean mIsDelFailFile;
   /**
    * Holds the last batch-validation result other than 1; state 13 shows it with the device id.
    */
   private int mMatchActErrorCode;
   /**
    * Holds the code from the network activation callback; state 15 shows it with the device id.
    */
   private int mNetActErrorCode;
   /**
    * Taken from the controller in startSyncFill; updateView reads its sizes to compute the
    * progress bar.
    */
   private RemoteSyncFill mRemoteSyncFill;
   private int mState;
   private IUsbFillControl mUsbControl;
   /**
    * Lets popCurrentFragment start validation only once, even if both the deleter poll in state 16
    * and the sync listener report success.
    */
   private AtomicBoolean isPopCurrentFragment = new AtomicBoolean(false);
   // Each message id is a fill state; the handler drives the state machine on the main thread.
   private Handler mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public final void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch(msg.what) {
         // If the deletion list is missing or unreadable, state 2 is posted, yet this case still
         // runs to the end and posts state 3 as well.
         case 1: {
            UsbFillFragment.this.mUsbControl.showFindingIncompatible();
            ArrayList deleteFiles = null;

            try {
               // A null arguments bundle, or a value that is not an ArrayList, ends up in the
               // catch.
               deleteFiles = (ArrayList)UsbFillFragment.this.getArguments().getSerializable("extra_delete_files");
            } catch (Exception e) {
               UsbFillFragment.this.setState(2);
            }

            if(deleteFiles != null) {
               UsbFillFragment.this.mDeleter = new FileDeleter(deleteFiles);
            } else {
               UsbFillFragment.this.setState(2);
            }

            // The root comes first from the adapter's string value 13095; if that is null, the
            // detected USB root is used instead.
            ModuleServiceAdapter adapter = (ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.instance).getService("module_service_adapter");
            String rootPath = adapter.getStringValue(13095);
            if(rootPath == null) {
               AppContextHolder2.instance.getApplicationContext();
               rootPath = UsbPathUtils.getUsbRootPath();
            }

            if(rootPath != null) {
               // For each input data path that has an activate directory, every file in it is
               // copied into the activate folder of the data layout under the root.
               for(String inDataPath : adapter.getInDataPaths()) {
                  File activateDir = new File(rootPath, inDataPath + File.separator + "activate");
                  if(activateDir.exists()) {
                     File[] activateFiles = activateDir.listFiles();
                     if(activateFiles != null) {
                        for(File activateFile : activateFiles) {
                           FileUtil2.copyFile(activateFile, new File(rootPath + "/amapauto9" + File.separator + "activate" + File.separator + activateFile.getName()));
                        }
                     }

                     AppContextHolder2.instance.getApplicationContext();
                     // rootPath is replaced with the USB root inside the loop, so later iterations
                     // and the mark file use that root even when the adapter value differed.
                     rootPath = UsbPathUtils.getUsbRootPath();
                     File markFile = new File(rootPath, "/amapauto9/data/fsm.mark");
                     File dataDir = new File(rootPath, "/amapauto9/data");
                     // mkdir creates only the last directory level. If the parent is missing, it
                     // returns false, and createNewFile then throws; that failure is only logged.
                     if(!dataDir.exists()) {
                        dataDir.mkdir();
                     }

                     if(!markFile.exists()) {
                        try {
                           markFile.createNewFile();
                        } catch (IOException e) {
                           Logger.logDebug("zb.lin.d", "markFile.createNewFile exception!");
                        }
                     }
                  }
               }
            }

            // Whether or not any files were copied, the flow moves on to deleting incompatible
            // files.
            UsbFillFragment.this.setState(3);
            return;
         }
         case 2:
            UsbFillFragment.this.mUsbControl.showFindingUdisk();
            // The USB check runs on a worker thread and reports its result only through setState.
            ThreadUtils.execute(new UsbFillFragment.CheckUdiskDataTask());
            return;
         case 3:
            UsbFillFragment.this.mUsbControl.showDeletingIncompatible();
            // State 16 is queued before the deleter starts and runs after this message returns.
            // With no deleter, both 3 and 16 reach break and do nothing more.
            UsbFillFragment.this.setState(16);
            if(UsbFillFragment.this.mDeleter != null) {
               UsbFillFragment.this.mDeleter.start();
               return;
            }
            break;
         case 4:
            UsbFillFragment.this.mUsbControl.showCopyingDataFile();
            return;
         case 5:
            UsbFillFragment.this.mUsbControl.showNetActivating();
            UsbFillFragment.this.netActivate();
            return;
         case 6:
            UsbFillFragment.this.mUsbControl.showCopyingActivateFile();
            ThreadUtils.execute(new UsbFillFragment.CopyActivateFileTask());
            return;
         case 7:
            UsbFillFragment.this.mUsbControl.showCanUpdateData();
            return;
         case 8:
            UsbFillFragment.this.mUsbControl.showUnfoundUdisk();
            return;
         case 9:
            UsbFillFragment.this.mUsbControl.showUnfoundUdiskData();
            return;
         case 10:
            UsbFillFragment.this.mUsbControl.showIncompleteData();
            return;
         case 11:
            UsbFillFragment.this.mUsbControl.showIncompatibleData();
            return;
         case 12:
            UsbFillFragment.this.mUsbControl.showUnfoundActivateFile();
            return;
         case 13:
            UsbFillFragment.this.mUsbControl.showDeviceNotMatch(ActivateManager.getInstance().getDeviceId(), UsbFillFragment.this.mMatchActErrorCode);
            return;
         case 14:
            UsbFillFragment.this.mUsbControl.showActivateFailNetError();
            return;
         case 15:
            UsbFillFragment.this.mUsbControl.showActivateFailNotMatch(ActivateManager.getInstance().getDeviceId(), UsbFillFragment.this.mNetActErrorCode);
            return;
         case 16:
            if(UsbFillFragment.this.mDeleter != null) {
               // Progress is a percentage. Below 100, this case re-posts itself after 1000 ms. At
               // 100, if neither data nor USB is ready, it looks for data on the USB stick;
               // otherwise it runs validation.
               if(UsbFillFragment.this.mDeleter.getProgress() >= 100.0D) {
                  if(!FileDeleter.isDataReady(AppContextHolder2.instance) && !FileDeleter.isUsbReady(AppContextHolder2.instance)) {
                     UsbFillFragment.this.setState(2);
                     return;
                  }

                  UsbFillFragment.this.popCurrentFragment(true);
               } else {
                  this.sendEmptyMessageDelayed(16, 1000L);
               }

               return;
            }
            break;
         case 17:
            UsbFillFragment.this.mUsbControl.showFillingProgress();
            return;
         case 18:
            UsbFillFragment.this.mUsbControl.showRetryFilling();
            return;
         case 19: {
            // The first 19 message starts deletion and later ones poll it. The flag is set after
            // the delayed post, but the poll cannot run before that because both happen on the
            // main thread.
            if(!UsbFillFragment.this.mIsDelFailFile) {
               UsbFillFragment.this.mUsbControl.showDeletingFailFile();
               ArrayList<File> failFiles = FileDeleter.getFailFiles();
               // With nothing to delete, the flow goes straight to the sync-exception dialog of
               // state 21.
               if(failFiles.size() > 0) {
                  UsbFillFragment.this.mFailFileDeleter = new FileDeleter(failFiles);
                  UsbFillFragment.this.mFailFileDeleter.start();
                  this.sendEmptyMessageDelayed(19, 500L);
                  UsbFillFragment.this.mIsDelFailFile = true;
               } else {
                  UsbFillFragment.this.mIsDelFailFile = false;
                  UsbFillFragment.this.setState(21);
               }
               return;
            }

            // When the fail files are gone, the flag is cleared so a later 19 starts a new
            // deletion, and the sync-exception dialog is shown.
            if(UsbFillFragment.this.mFailFileDeleter.getProgress() >= 100.0D) {
               UsbFillFragment.this.mIsDelFailFile = false;
               UsbFillFragment.this.setState(21);
               return;
            }

            this.sendEmptyMessageDelayed(19, 500L);
            return;
         }
         case 20:
            UsbFillFragment.this.mUsbControl.showRetryFilling();
            // The no-space dialog; mDialogCallback sees mState 20 and finishes the activity on
            // either button.
            UsbFillFragment.this.showDialog(UsbFillFragment.this.getResources().getString(R.string.fill_error_by_not_space), "", UsbFillFragment.this.getResources().getString(R.string.ok), UsbFillFragment.this.mDialogCallback);
            return;
         case 21:
            UsbFillFragment.this.mUsbControl.showRetryFilling();
            // The sync-exception dialog; either button moves to the retry state 18.
            UsbFillFragment.this.showDialog(UsbFillFragment.this.getResources().getString(R.string.fill_error_by_sync_exception), "", UsbFillFragment.this.getResources().getString(R.string.ok), UsbFillFragment.this.mDialogCallback);
            return;
         case 22:
            UsbFillFragment.this.mUsbControl.showActivateInvalid();
            return;
         // Same two-phase delete as state 19, but it ends in the ready-to-fill state 7 instead of
         // the error dialog. The USB check uses it when leftover temp files are found.
         case 23: {
            if(!UsbFillFragment.this.mIsDelFailFile) {
               UsbFillFragment.this.mUsbControl.showDeletingFailFile();
               ArrayList<File> failFiles = FileDeleter.getFailFiles();
               if(failFiles.size() > 0) {
                  UsbFillFragment.this.mFailFileDeleter = new FileDeleter(failFiles);
                  UsbFillFragment.this.mFailFileDeleter.start();
                  this.sendEmptyMessageDelayed(23, 500L);
                  UsbFillFragment.this.mIsDelFailFile = true;
               } else {
                  UsbFillFragment.this.mIsDelFailFile = false;
                  UsbFillFragment.this.setState(7);
               }
               return;
            }

            if(UsbFillFragment.this.mFailFileDeleter.getProgress() >= 100.0D) {
               UsbFillFragment.this.mIsDelFailFile = false;
               UsbFillFragment.this.setState(7);
               return;
            }

            this.sendEmptyMessageDelayed(23, 500L);
            return;
         }
         }
      }
   };
   private BaseLaunchFragment.OnDialogButtonListener mDialogCallback = new BaseLaunchFragment.OnDialogButtonListener() {
      @Override
      public final void onConfirm() {
         // Confirm and cancel behave the same way: after the no-space dialog the activity
         // finishes, and after any other dialog the user goes to the retry state 18.
         if(UsbFillFragment.this.mState == 20) {
            UsbFillFragment.this.getActivity().finish();
         } else {
            UsbFillFragment.this.setState(18);
         }
      }

      @Override
      public final void onCancel2() {
         if(UsbFillFragment.this.mState == 20) {
            UsbFillFragment.this.getActivity().finish();
         } else {
            UsbFillFragment.this.setState(18);
         }
      }
   };
   public UsbFillControl.UsbFillClickListener mUIListener = new UsbFillControl.UsbFillClickListener() {
      @Override
      public final void onMainBtnClick() {
         // The main button's meaning depends on the current state; states not listed here ignore
         // it.
         switch(UsbFillFragment.this.mState) {
         case 7:
            UsbFillFragment.this.getActivity().getApplicationContext();
            String rootPath = UsbPathUtils.getUsbRootPath();
            // Leftover .temp files under the data directory send the flow through fail-file
            // deletion (19), which ends in the sync-exception dialog rather than starting the
            // sync.
            if(UsbFillFragment.this.isHasTempFile(rootPath + "/amapauto9/data")) {
               UsbFillFragment.this.setState(19);
            } else {
               UsbFillFragment.this.startSyncFill();
            }
            break;
         case 22:
            // The invalid-activation state clears the stored activation message before closing the
            // activity.
            ActivateManager.getInstance().deleteActivateMsg();
            UsbFillFragment.this.getActivity().finish();
            break;
         case 9:
         case 10:
         case 11:
         case 18:
            // Incomplete, incompatible or missing data, and the retry state, all restart the USB
            // data check.
            UsbFillFragment.this.setState(2);
            break;
         default:
            break;
         }

      }

      @Override
      public final void onLeftBtnClick() {
         switch(UsbFillFragment.this.mState) {
         // States 8, 12 and 13 call manualActive(1) and then fall through to break. States 14 and
         // 15 call manualActive(2); they are the last case, so no break is needed.
         case 8:
         case 12:
         case 13:
            UsbFillFragment.this.manualActive(1);
         case 9:
         case 10:
         case 11:
         default:
            break;
         case 14:
         case 15:
            UsbFillFragment.this.manualActive(2);
         }

      }

      @Override
      public final void onNetActivateBtnClick() {
         UsbFillFragment.this.netActivate();
      }

      @Override
      public final void onRightBtnClick() {
         // Failures in copying or matching the USB activation file retry the copy (6). Network
         // activation failures retry network activation (5). Other states ignore the button.
         switch(UsbFillFragment.this.mState) {
         case 8:
         case 12:
         case 13:
            UsbFillFragment.this.setState(6);
         case 9:
         case 10:
         case 11:
         default:
            break;
         case 14:
         case 15:
            UsbFillFragment.this.setState(5);
         }

      }
   };
   /**
    * Registered on the controller in onViewCreated and removed in onDestroy. Only the value 8005
    * affects the fill flow, and 8003 triggers batch validation; other values are only logged.
    */
   UsbController.DownloadListener mUsbControllerListener = new UsbController.DownloadListener() {
      @Override
      public final void onDownloading(int state) {
         Logger.logDebug("byron", "[UsbFillFragment] onSyncStart:{?}", Integer.valueOf(state));
         // While downloading, each 8005 callback refreshes the progress bar from mRemoteSyncFill.
         if(state == 8005) {
            UsbFillFragment.this.updateView();
         }
      }

      @Override
      public final void onProgress(int percent) {
         Logger.logDebug("byron", "[UsbFillFragment] onSyncProgress:{?}", Integer.valueOf(percent));
         if(percent == 8005) {
            UsbFillFragment.this.updateView();
         }
      }

      @Override
      public final void onFinished(int state) {
         Logger.logDebug("byron", "[UsbApkFragment] onSyncSuccess:{?}", Integer.valueOf(state));
         if(state == 8005) {
            // rootPath may be null; File(null, child) then resolves the child path on its own.
            UsbController.debugEnabled = true;
            UsbFillFragment.this.getActivity().getApplicationContext();
            String rootPath = UsbPathUtils.getUsbRootPath();
            File markFile = new File(rootPath, "/amapauto9/data/fsm.mark");
            if(!markFile.exists()) {
               try {
                  markFile.createNewFile();
               } catch (IOException e) {
               }
            }

            UsbFillFragment.this.updateView();
            // The view is refreshed before validation starts. popCurrentFragment ignores any
            // second call.
            UsbFillFragment.this.popCurrentFragment(true);
         } else if(state == 8003) {
            // For 8003, the outcome is decided by the validation query, whichever callback reports
            // it.
            UsbFillFragment.this.checkBatchActivate();
         }

      }

      @Override
      public final void onRetry(int state) {
         Logger.logDebug("byron", "[UsbFillFragment] onSyncException:{?}", Integer.valueOf(state));
         if(state == 8005) {
            // Sync errors for 8005 delete failed files first and then show the sync-exception
            // dialog.
            UsbFillFragment.this.setState(19);
         } else if(state == 8003) {
            UsbFillFragment.this.checkBatchActivate();
         }

      }

      @Override
      public final void onRetryCity(int cityId) {
         Logger.logDebug("byron", "[UsbFillFragment] onSyncNoSpace:{?}", Integer.valueOf(cityId));
         if(cityId == 8005) {
            // Reaches the same fail-file deletion as onRetry and onError.
            UsbFillFragment.this.setState(19);
         }

      }

      @Override
      public final void onError(int state) {
         Logger.logDebug("byron", "[UsbFillFragment] onSyncStop:{?}", Integer.valueOf(state));
         if(state == 8005) {
            UsbFillFragment.this.setState(19);
         } else if(state == 8003) {
            UsbFillFragment.this.checkBatchActivate();
         }

      }
   };
   OfflineModuleService.ActivateCallback mActivateCallback = new OfflineModuleService.ActivateCallback() {
      @Override
      public final void onActivateResult(int code) {
         // The request code in this log line is always the constant -1.
         StringBuilder message = new StringBuilder("code=");
         message.append(code);
         message.append("netRequestCode=");
         message.append(-1);
         Log.e("ACTIVE", message.toString());
         // Code 1 is success. 4096 is also the code netActivate passes when no network is
         // available, and it leads to the network-error state 14. Every other code leads to state
         // 15.
         switch(code) {
         case 1:
            ToastUtil.show("网络激活成功！");
            UsbFillFragment.this.activateSuccess();
            return;
         case 4096:
            UsbFillFragment.this.mNetActErrorCode = code;
            UsbFillFragment.this.setState(14);
            return;
         case 4097:
            UsbFillFragment.this.mNetActErrorCode = code;
            UsbFillFragment.this.setState(15);
            return;
         case 4098:
            UsbFillFragment.this.mNetActErrorCode = code;
            UsbFillFragment.this.setState(15);
            return;
         default:
            UsbFillFragment.this.mNetActErrorCode = code;
            UsbFillFragment.this.setState(15);
         }
      }

      @Override
      public final void onValidateDetail(int remainDay, String[] activeValidateDetail) {
      }

      @Override
      public final void onValidateResult(int code) {
      }
   };

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Set while this fragment exists and cleared again in onDestroy.
      ThemeUtils.active = true;
   }

   @Override
   @Nullable
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_usb_fill, container, false);
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The controller must exist before the first setState, because almost every handler case
      // calls it.
      this.mUsbControl = new UsbFillControl(this, this.mUIListener);
      if(this.getArguments() != null) {
         // getInt returns 0 when extra_state is absent, and no handler case uses 0.
         this.mState = this.getArguments().getInt("extra_state");
      } else {
         this.mState = 1;
      }

      // A saved state from a recreation takes precedence over the argument state.
      this.screenChangeRestoreState(savedInstanceState);
      // Registers this fragment and its listener on the shared controller so sync callbacks reach
      // it.
      UsbController.getInstance().currentFragment = this;
      UsbController.getInstance().listener = this.mUsbControllerListener;
      // Replaying the state rebuilds the view. For states that start work, such as 1, 2, 3, 5, 6,
      // 19 and 23, it also starts that work again.
      this.setState(this.mState);
   }

   private void screenChangeRestoreState(Bundle savedInstanceState) {
      if(savedInstanceState != null) {
         // A saved 0 is treated as nothing saved, since no state uses that value.
         int tempState = savedInstanceState.getInt("fill_state");
         if(tempState != 0) {
            this.mState = tempState;
         }
      }

   }

   /**
    * Stores the state first, then posts a message whose id is that state. The handler runs it
    * later on the main looper, so mState already holds the new state while the message is still
    * queued. Worker threads call this too. It reads mHandler once and posts nothing once onDestroy
    * has set it to null; the tasks also check mHandler before calling.
    */
   private void setState(int state) {
      Logger.logDebug("zb.lin.d", "state={?}", new Object[]{Integer.valueOf(state)});
      this.mState = state;
      Handler handler = this.mHandler;
      if(handler != null) {
         handler.obtainMessage(state).sendToTarget();
      }
   }

   private void startSyncFill() {
      // The free-space check runs only when the controller has a fill sync; without one, the
      // method skips straight to starting.
      if(UsbController.getInstance().getFillSync() != null) {
         boolean available = true;
         Logger.logDebug("zb.lin.d", "getFillTotalSize={?}", new Object[]{Long.valueOf(UsbController.getInstance().getTotalSize())});
         if(UsbController.getInstance().getTotalSize() > 0L) {
            long needSize = UsbController.getInstance().getTotalSize();
            AppContextHolder2.instance.getApplicationContext();
            long availableSize = StorageUtils.getAvailableSize(FileUtil2.getExternalDir());
            // Extra room required on top of the data size
            needSize += 81920000L;
            Logger.logDebug("zb.lin.d", "available={?},needSize={?}", new Object[]{Long.valueOf(availableSize), Long.valueOf(needSize)});
            // A result of -1 from getAvailableSize skips the check. Example: data of 1,000,000,000
            // bytes needs 1,081,920,000, so 1,081,920,000 bytes or fewer free posts state 20.
            if(availableSize != -1L && availableSize <= needSize) {
               available = false;
            }

            if(!available) {
               if(this.mHandler != null) {
                  this.setState(20);
               }

               return;
            }
         } else {
            AppContextHolder2.instance.getApplicationContext();
            long availableSize = StorageUtils.getAvailableSize(FileUtil2.getExternalDir());
            // Without a known data size a fixed amount of free space is required
            if(availableSize != -1L && availableSize <= 825032704L) {
               available = false;
            }

            if(!available) {
               if(this.mHandler != null) {
                  this.setState(20);
               }

               return;
            }
         }
      }

      this.mRemoteSyncFill = UsbController.getInstance().getFillSync();
      UsbController controller = UsbController.getInstance();
      if(controller.syncData != null && controller.syncData.syncFill != null) {
         // The fill sync is marked waiting and handed to syncState. Progress and results come back
         // through mUsbControllerListener.
         controller.syncData.syncFill.downloadStatus = BaseSync.DownloadStatus.WAITTING;
         controller.syncState.start(controller.syncData.syncFill);
      }
      // Shows the progress view and resets it to 0 before the first progress callback.
      this.setState(17);
      this.mUsbControl.setProgress(0);
   }

   private void popCurrentFragment(boolean success) {
      // Only the first call passes compareAndSet; later calls, from any thread, do nothing.
      if(this.isPopCurrentFragment.compareAndSet(false, true)) {
         this.startActivateValidate(success);
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      ThemeUtils.active = false;
      // Removing queued messages and nulling mHandler makes later setState calls from worker
      // threads or callbacks post nothing.
      if(this.mHandler != null) {
         this.mHandler.removeCallbacksAndMessages(null);
         this.mHandler = null;
      }

      // Unregisters from the shared controller before releasing it, so a pending callback cannot
      // reach this fragment.
      UsbController.getInstance().currentFragment = null;
      UsbController.getInstance().listener = null;
      UsbController.release();
   }

   public boolean isHasTempFile(String folderPath) {
      // Searches recursively. A missing or unreadable folder makes listFiles return null and
      // counts as having no temp file. Files ending in .temp count at any depth.
      File[] files = new File(folderPath).listFiles();
      if(files == null) {
         return false;
      } else {
         for(File file : files) {
            if(file.isFile()) {
               if(file.getName().endsWith(".temp")) {
                  return true;
               }
            } else if(file.isDirectory() && this.isHasTempFile(file.getAbsolutePath())) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Canonical paths resolve ".." and symbolic links before the prefix test. Example: base /data
    * accepts /data/a, but the added separator rejects /data2/a. An IOException counts as outside.
    */
   private static boolean isWithinDir(String baseDir, String path) {
      try {
         String base = new File(baseDir).getCanonicalPath();
         String target = new File(path).getCanonicalPath();
         String prefix = base.endsWith(File.separator) ? base : base + File.separator;
         return target.equals(base) || target.startsWith(prefix);
      } catch (IOException e) {
         return false;
      }
   }

   public void onMediaEject() {
      // Only the ready-to-fill state reacts to removing the media, and it moves to the no-USB-data
      // state 9.
      if(this.mState == 7 && this.mHandler != null) {
         this.setState(9);
      }

   }

   private void updateView() {
      Logger.logDebug("UsbFillFragment", "updateView()");
      // Does nothing until startSyncFill has stored a fill sync, and updates only while that sync
      // is downloading.
      if(this.mRemoteSyncFill != null) {
         Logger.logDebug("UsbFillFragment", "mRemoteSyncFill.downloadStatus={?}", new Object[]{this.mRemoteSyncFill.downloadStatus});
         if(this.mRemoteSyncFill.downloadStatus == BaseSync.DownloadStatus.DOWNLOADING) {
            // Example: downloadSize 250 of totalSize 1000 gives 25.0. The division is in float, so
            // a totalSize of 0 gives infinity or NaN; both show as 0.
            double progress = this.mRemoteSyncFill.downloadSize * 100.0F / this.mRemoteSyncFill.totalSize;
            Logger.logDebug("UsbFillFragment", "mRemoteSyncFill.downloadSize={?},mRemoteSyncFill.totalSize={?}", new Object[]{Long.valueOf(this.mRemoteSyncFill.downloadSize), Long.valueOf(this.mRemoteSyncFill.totalSize)});
            // Negative sizes and a zero total both show 0.
            if(progress < 0.0D || this.mRemoteSyncFill.totalSize == 0L) {
               progress = 0.0D;
            }

            // Example: 1100 of 1000 gives 110.0, which is shown as 100.
            double progress2 = progress > 100.0D ? 100.0D : progress;
            this.mUsbControl.setProgress((int)progress2);
         }
      }

   }

   private void checkBatchActivate() {
      // A validation result of 1 counts as success. Any other result is stored and shows the
      // device-not-match state 13 with a failure toast.
      ActivateManager.getInstance().isValidateUser(new OfflineModuleService.ActivateCallback() {
         @Override
         public final void onActivateResult(int errorCode) {
         }

         @Override
         public final void onValidateDetail(int remainDay, String[] activeValidateDetail) {
         }

         @Override
         public final void onValidateResult(int result) {
            Logger.logDebug("onValidateResult", "ICall UsbFillActivity onValidateResult code={?}", new Object[]{Integer.valueOf(result)});
            if(result != 1) {
               UsbFillFragment.this.mMatchActErrorCode = result;
               UsbFillFragment.this.setState(13);
               ToastUtil.show(UsbFillFragment.this.getResources().getString(R.string.activate_batch_failed));
            } else {
               ToastUtil.show(UsbFillFragment.this.getResources().getString(R.string.activate_batch_success));
               UsbFillFragment.this.activateSuccess();
            }

         }
      });
   }

   private void netActivate() {
      // Without a network, the callback is called directly with 4096, which leads to state 14
      // without a request.
      if(AppContextHolder2.isNetworkAvailable()) {
         ActivateManager.getInstance().networkRegister(this.mActivateCallback);
      } else {
         this.mActivateCallback.onActivateResult(4096);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Logger.logDebug("byron", "onSaveInstanceState onSaveInstanceState = {?}", new Object[]{outState});
      super.onSaveInstanceState(outState);
      // Restored by screenChangeRestoreState when the view is recreated.
      outState.putInt("fill_state", this.mState);
   }

   @Override
   public boolean onBackPressed() {
      // Returns false in every state.
      return false;
   }

   final class CheckUdiskDataTask implements Runnable {
      private CheckUdiskDataTask() {
      }

      @Override
      public final void run() {
         // Runs on a ThreadUtils worker. Each path that returns normally posts one state, guarded
         // by mHandler so nothing is posted after onDestroy.
         Thread.currentThread().setName("PraseUsbDetailRunnable Thread");

         try {
            if(!UsbPathUtils.isUsbMounted()) {
               if(UsbFillFragment.this.mHandler != null) {
                  UsbFillFragment.this.setState(9);
               }
               return;
            }

            String usbPath = UsbPathUtils.getUsbPath();
            UsbController.getInstance().usbPath = usbPath;
            // Records the mounted USB path on the shared controller and clears its registered flag
            // before the sync data is read.
            UsbController.getInstance().registered = false;
            UsbPathUtils.refresh();
            if(!UsbPathUtils.hasSyncData()) {
               Logger.logDebug("zb.lin.d", "checkUdiskData=false");
               // Data layouts of older versions that cannot be filled
               String[] oldDataPaths = new String[]{"/amapauto", "/amapauto8"};
               // Only a detail_list file inside one of these folders marks the stick as
               // incompatible (11); otherwise the missing sync data gives state 9.
               for(int i = 0; i < 2; i++) {
                  String oldDataPath = oldDataPaths[i];
                  if(new File(usbPath + oldDataPath + "/detail_list").exists()) {
                     Logger.logDebug("zb.lin.d", "外置卡{?}包含了旧数据", new Object[]{usbPath + oldDataPath + "/detail_list"});
                     if(UsbFillFragment.this.mHandler != null) {
                        UsbFillFragment.this.setState(11);
                     }
                     return;
                  }
               }

               if(UsbFillFragment.this.mHandler != null) {
                  UsbFillFragment.this.setState(9);
               }
               return;
            }

            String syncDataPath = usbPath + UsbPathUtils.SYNC_DATA_FILE;
            byte[] syncDataBytes = StorageUtils.readFileBytes(syncDataPath != null ? new File(syncDataPath) : null);
            // An unreadable sync description is treated as no data on the stick.
            if(syncDataBytes == null) {
               if(UsbFillFragment.this.mHandler != null) {
                  UsbFillFragment.this.setState(9);
               }
               return;
            }

            JSONObject syncDataJson = new JSONObject(new String(syncDataBytes, "utf-8"));
            // Only sync data version 9 with protocol 3 continues; any other pair gives the
            // incompatible-data state 11.
            if(syncDataJson.optInt("sync_data_version") == 9 && syncDataJson.optInt("protocol_version") == 3) {
               // 0: incomplete, 1: usable, 3: not checked
               int checkResult = 3;
               UsbController controller = UsbController.getInstance();
               if(controller.syncData != null) {
                  controller.syncData.parse(syncDataJson, usbPath, false);
                  // When the adapter flag 13073 is false, or the sync is full, the parser's own
                  // version fields decide between usable and incomplete. Otherwise checkResult
                  // stays 3, which ends in state 10.
                  if(!((ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(13073)
                        || controller.syncData.fullSync) {
                     if(controller.syncData.protocolVersion == 3 && controller.syncData.syncDataVersion == 9) {
                        checkResult = 1;
                     } else {
                        checkResult = 0;
                     }
                  }
               } else {
                  checkResult = 0;
               }

               if(checkResult == 0) {
                  if(UsbFillFragment.this.mHandler != null) {
                     UsbFillFragment.this.setState(10);
                  }
               } else if(checkResult == 1) {
                  UsbController parserController = UsbController.getInstance();
                  boolean valid;
                  if(parserController.syncData != null) {
                     UsbSyncParser parser = parserController.syncData;
                     // Resets the parser for this USB path before parsing its city list.
                     parser.needSave = true;
                     parser.usbPath = usbPath;
                     parser.parsedSize = 0L;
                     long startTime = System.currentTimeMillis();
                     parser.cityList = parser.parseCityList(syncDataJson);
                     // An empty or missing city list makes the data invalid, which gives state 10.
                     if(parser.cityList != null && parser.cityList.size() > 0) {
                        Logger.logDebug("byron", "praseCityList time:" + (System.currentTimeMillis() - startTime));
                        parser.setLocalRoot(usbPath);
                        if(parser.cityInfo != null) {
                           // Local paths are the local root plus the relative USB path, and the
                           // temp path adds the .temp suffix that isHasTempFile looks for. The USB
                           // path is made absolute last, because the local path needs the relative
                           // value.
                           parser.cityInfo.cityLocalPath = parser.localRoot + parser.cityInfo.cityUsbPath;
                           parser.cityInfo.cityLocalTempPath = parser.cityInfo.cityLocalPath + ".temp";
                           parser.cityInfo.cityUsbPath = parser.usbPath + parser.cityInfo.cityUsbPath;
                           parser.cityInfo.isCityUpdate = 1;
                           parser.cityInfo.isPoiUpdate = 1;
                           parser.cityInfo.isRouteUpdate = 1;
                           parser.cityInfo.isGridCityUpdate = 0;
                        }

                        JSONObject configFile = syncDataJson.optJSONObject("config_file");
                        if(configFile == null) {
                           // A missing config_file entry throws, and the catch turns that into
                           // state 10.
                           throw new JSONException("config_file missing");
                        }
                        parser.configCity = new UsbSyncCity();
                        parser.configCity.cityLocalPath = parser.localRoot + configFile.optString("path");
                        parser.configCity.cityLocalTempPath = parser.configCity.cityLocalPath + ".temp";
                        parser.configCity.cityUsbPath = parser.usbPath + configFile.optString("path");
                        parser.configCity.isCityUpdate = 1;
                        parser.configCity.isPoiUpdate = 1;
                        parser.configCity.isRouteUpdate = 1;
                        parser.configCity.isGridCityUpdate = 1;
                        // Both local target paths must resolve inside localRoot. A path whose ".."
                        // escapes it makes the data invalid (state 10) before any file is cleaned
                        // or prepared.
                        boolean pathsInRoot = isWithinDir(parser.localRoot, parser.configCity.cityLocalPath)
                              && (parser.cityInfo == null || isWithinDir(parser.localRoot, parser.cityInfo.cityLocalPath));
                        if(!pathsInRoot) {
                           valid = false;
                        } else if(parser.needSave) {
                           parser.fileList = parser.parseFileList(syncDataJson);
                           // Files are cleaned and prepared before the checks. The city list is
                           // checked first, and the file list only if that passes.
                           UsbPathUtils.cleanFiles(parser.fileList);
                           UsbPathUtils.prepareFiles(parser.fileList, usbPath);
                           valid = UsbPathUtils.checkCityList(parser.cityList);
                           if(valid) {
                              valid = UsbPathUtils.checkFiles(parser.fileList);
                           }

                           // The fill sync is built even when the checks fail, and startSyncFill
                           // later reads it through the controller.
                           parser.syncFill = parser.buildSyncFill();
                        } else {
                           valid = true;
                        }
                     } else {
                        valid = false;
                     }
                  } else {
                     valid = false;
                  }

                  if(valid) {
                     Logger.logDebug("zb.lin.d", "(getSyncFill() == null)={?}", new Object[]{Boolean.valueOf(UsbController.getInstance().getFillSync() == null)});
                     UsbFillFragment.this.getActivity().getApplicationContext();
                     String rootPath = UsbPathUtils.getUsbRootPath();
                     // Leftover .temp files lead to state 23, which deletes failed files before
                     // reaching the ready state 7.
                     if(UsbFillFragment.this.isHasTempFile(rootPath + "/amapauto9/data")) {
                        if(UsbFillFragment.this.mHandler != null) {
                           UsbFillFragment.this.setState(23);
                        }
                        return;
                     }

                     if(UsbFillFragment.this.mHandler != null) {
                        UsbFillFragment.this.setState(7);
                     }
                     return;
                  }

                  if(UsbFillFragment.this.mHandler != null) {
                     UsbFillFragment.this.setState(10);
                  }
               } else {
                  if(UsbFillFragment.this.mHandler != null) {
                     UsbFillFragment.this.setState(10);
                  }
               }
               return;
            }

            if(UsbFillFragment.this.mHandler != null) {
               UsbFillFragment.this.setState(11);
            }
         } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            if(UsbFillFragment.this.mHandler != null) {
               UsbFillFragment.this.setState(10);
            }
         }

      }
   }

   final class CopyActivateFileTask implements Runnable {
      private CopyActivateFileTask() {
      }

      @Override
      public final void run() {
         Thread.currentThread().setName("PraseUsbDetailRunnable Thread");

         try {
            // Posts a state only when the stick is not mounted (8) or has no activation file (12).
            if(UsbPathUtils.isUsbMounted()) {
               String usbPath = UsbPathUtils.getUsbPath();
               UsbController.getInstance().usbPath = usbPath;
               UsbController.getInstance().registered = false;
               UsbPathUtils.refresh();
               if(UsbPathUtils.hasActivateFile()) {
                  UsbController controller = UsbController.getInstance();
                  if(controller.syncData != null) {
                     // Parses the USB path with no JSON object and the last flag true, then starts
                     // the controller's activation sync. That sync's outcome is not posted by this
                     // task.
                     controller.syncData.parse(null, usbPath, true);
                  }

                  UsbController.getInstance();
                  controller = UsbController.getInstance();
                  if(controller.syncState != null && controller.syncData != null && controller.syncData.activateSync != null) {
                     controller.syncData.activateSync.downloadStatus = BaseSync.DownloadStatus.WAITTING;
                     controller.syncState.start(controller.syncData.activateSync);
                  }
               } else if(UsbFillFragment.this.mHandler != null) {
                  UsbFillFragment.this.setState(12);
               }
            } else if(UsbFillFragment.this.mHandler != null) {
               UsbFillFragment.this.setState(8);
            }
         } catch (Exception e) {
            e.printStackTrace();
            if(UsbFillFragment.this.mHandler != null) {
               UsbFillFragment.this.setState(12);
            }
         }

      }
   }
}
