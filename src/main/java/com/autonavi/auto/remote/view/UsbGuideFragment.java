/*
 * Shows a guide page while a background thread reads and checks the detail file on the USB drive,
 * then routes to the main page, the not-found page or an old-apk dialog. The thread stores a code
 * in parseResult, sets parseDone and posts UsbGuideResultRunnable. That runnable forwards the code
 * to resultHandler only once the offline engine and data have both finished initialising. If they
 * have not, an AutoEventBus listener reruns the runnable on each event until the check passes.
 * startTime, parseDone and parseResult are the state shared by the thread, the runnable and the
 * handler.
 */
package com.autonavi.auto.remote.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.auto.remote.usb.UsbController;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OfflineInitManager;
import unnamed.Logger2;
import unnamed.AutoEventDispatcher;
import unnamed.AutoEventBus;
import unnamed.ActionChecker;
import unnamed.SyncUtils;

public class UsbGuideFragment extends NodeFragment {
   long startTime;
   /**
    * Set in the parse thread's finally block and cleared by UsbGuideResultRunnable after delivery,
    * so each result is delivered once.
    */
   boolean parseDone = false;
   /**
    * Stays 0 when checkDetail returns anything other than 0, 1 or 2; the handler has no case for
    * 0, so such a result changes nothing on screen.
    */
   int parseResult = 0;
   // 1: detail parsed, 2: parse failed, 3: old apk, 4: no data, 5: no usb
   Handler resultHandler = new Handler() {
      @Override
      public final void handleMessage(Message message) {
         super.handleMessage(message);
         Logger2.debug("UsbGuideFragment", "handleMessage:{?}", new Object[]{Integer.valueOf(message.what)});
         switch(message.what) {
         // A cancelled parse, or a drive with no apk, fill or offline data, leads to the not-found
         // page; parseCanceled is reset so it does not carry into the next parse.
         case 1:
            Logger2.debug("UsbGuideFragment", "MSG_DETAIL_PRASE_SUCCESS:{?}", new Object[]{Boolean.valueOf(UsbController.getInstance().parseCanceled)});
            if (UsbController.getInstance().parseCanceled) {
               UsbController.getInstance().parseCanceled = false;
               UsbGuideFragment.this.replaceFragment(UsbNoFoundFragment.class);
            } else if (!UsbController.getInstance().hasApkData() && !UsbController.getInstance().hasFillData() && !UsbController.getInstance().hasOfflineData()) {
               UsbGuideFragment.this.replaceFragment(UsbNoFoundFragment.class);
            } else {
               // Records that parsed data exists, so onDestroy keeps the controller's state for
               // UsbMainFragment instead of releasing it.
               UsbGuideFragment.this.hasData = true;
               UsbGuideFragment.this.replaceFragment(UsbMainFragment.class);
            }
            break;
         case 2:
            ToastHelper.showToast("清单解析失败");
            UsbGuideFragment.this.replaceFragment(UsbNoFoundFragment.class);
            break;
         case 3:
            // The dialog's only button closes this page.
            CC.startAlertDialogFragment((new NodeAlertDialogFragment.Builder(UsbGuideFragment.this.getContext())).setTitle(R.string.auto_remote_fill_old_apk_dialog).setNegativeButton(R.string.auto_remote_no_space_dialog_sure, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
               @Override
               public final void onClick(NodeAlertDialogFragment dialog) {
                  UsbGuideFragment.this.finishFragment();
               }
            }));
            break;
         case 4:
            UsbGuideFragment.this.replaceFragment(UsbNoFoundFragment.class);
            break;
         case 5:
            UsbGuideFragment.this.replaceFragment(UsbNoFoundFragment.class);
         }

      }
   };
   private boolean hasData;
   private AutoEventDispatcher.OnEventListener eventListener = new AutoEventDispatcher.OnEventListener() {
      @Override
      public final void onEventOccured(Object event) {
         // Any event triggers a delivery attempt; UsbGuideResultRunnable decides whether the
         // result is ready.
         UsbGuideFragment.this.runOnUiThread(new UsbGuideResultRunnable(UsbGuideFragment.this));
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
      View view = inflater.inflate(R.layout.auto_usb_guide_fragment, group, false);
      UsbController.getInstance();
      UsbController.getInstance().currentFragment = this;
      // The listener is registered only while initialisation is unfinished; checkUsbStatus also
      // posts the failure toast and finish when either state is 2.
      if (!this.checkUsbStatus()) {
         AutoEventBus.getInstance().register(this.eventListener);
      }

      // parseDone is cleared and the start time taken before the thread starts, so no stale result
      // can be delivered and the one-second minimum counts from here.
      this.parseDone = false;
      this.startTime = System.currentTimeMillis();
      (new Thread(new UsbGuideParseRunnable(), "PraseUsbDetailRunnable")).start();
      return view;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      UsbController.getInstance().currentFragment = null;
      AutoEventBus.getInstance().unregister(this.eventListener);
      if (this.resultHandler != null) {
         this.resultHandler.removeCallbacksAndMessages(null);
         // Nulling the handler makes UsbGuideResultRunnable skip delivery if the parse finishes
         // after destroy.
         this.resultHandler = null;
      }

      if (!this.hasData) {
         UsbController.release();
      }

   }

   // State 2 means initialization failed, 3 means it finished
   final boolean checkUsbStatus() {
      // Runs both in onCreateView and on every delivery attempt; each call that sees a failed
      // state posts the toast and finish.
      if (OfflineInitManager.getInstance().engineInitState == 2 || OfflineInitManager.getInstance().dataInitState == 2) {
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
               ToastHelper.showLongToast(UsbGuideFragment.this.getString(R.string.auto_offline_init_fail_prompt));
               UsbGuideFragment.this.finishFragment();
            }
         });
      }

      return OfflineInitManager.getInstance().engineInitState == 3 && OfflineInitManager.getInstance().dataInitState == 3;
   }

   final class UsbGuideParseRunnable implements Runnable {
      private UsbGuideParseRunnable() {
      }

      @Override
      public final void run() {
         try {
            long parseStart = System.currentTimeMillis();
            // Unlike the fill page's worker, this one skips the free-space check, calls
            // parseDetail with false, and records a code instead of sending a message.
            String udiskPath = SyncUtils.getUdiskPath();
            UsbController.getInstance().udiskPath = udiskPath;
            UsbController.getInstance().parseCanceled = false;
            Logger2.debug("morgan", "getUdiskPath udiskPath:{?}" + udiskPath, new Object[0]);
            if (TextUtils.isEmpty(udiskPath)) {
               UsbGuideFragment.this.parseResult = 5;
               // Early returns still run the finally block, so parseDone is set and a delivery is
               // attempted for codes 5 and 4 as well.
               return;
            }

            if (!SyncUtils.hasDetailFile(udiskPath)) {
               UsbGuideFragment.this.parseResult = 4;
               return;
            }

            byte[] content = ActionChecker.readFile(udiskPath + SyncUtils.detailFileName);
            JSONObject detail = new JSONObject(new String(content));
            int checkResult = UsbController.getInstance().checkDetail(detail, udiskPath);
            if (checkResult == 0) {
               UsbGuideFragment.this.parseResult = 3;
            } else if (checkResult == 1) {
               // parseDetail's boolean result is not checked, so code 1 is recorded either way;
               // the handler then decides from hasApkData, hasFillData and hasOfflineData.
               UsbController.getInstance().parseDetail(detail, udiskPath, false);
               UsbGuideFragment.this.parseResult = 1;
            } else if (checkResult == 2) {
               UsbGuideFragment.this.parseResult = 4;
            }

            Logger2.debug("morgan", "PraseUsbDetailRunnable time:{?}" + (System.currentTimeMillis() - parseStart), new Object[0]);
         } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON and any other exception both record code 2.
            UsbGuideFragment.this.parseResult = 2;
         } catch (Exception e) {
            e.printStackTrace();
            UsbGuideFragment.this.parseResult = 2;
         } finally {
            UsbGuideFragment.this.parseDone = true;
            // A delivery is attempted on the main thread whatever the outcome.
            UsbGuideFragment.this.runOnUiThread(new UsbGuideResultRunnable(UsbGuideFragment.this));
         }
      }
   }
}
