/*
 * Shared base for voice-package list screens. It fetches the voice list when its view is created,
 * turns taps on a voice into download, pause, select, cancel or delete calls on the
 * AutoVoiceManager singleton, and repaints through the subclass hooks refreshUi and refreshState.
 * While a list request runs, a progress dialog is shown and an 8-second timeout is posted on a
 * main-looper handler. Whichever comes first, the timeout, a user cancel or the request callback,
 * dismisses the dialog and refreshes the screen. Download updates arrive through
 * dataDownLoadUpdate and are moved onto the UI thread, where offlineDialog and currentSubName let
 * a finished download close the dialog opened for that same voice.
 */
package com.autonavi.auto.offline.voice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.fragment.OfflineDialog;
import com.autonavi.auto.offline.voice.common.AutoTTSCommonType;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dbgen.AutoVoiceDao;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AutoSetVoiceIdListener;
import unnamed.AutoVoiceDbHelper;
import unnamed.AutoVoiceDownLoadListener;
import unnamed.Logger2;
import unnamed.VoiceChangeNotifier;
import unnamed.VoiceDataHolder;
import unnamed.VoicePackageUtils;

public abstract class AutoVoiceBaseFragment extends NodeFragment implements AutoVoiceDownLoadListener {
    private final long timeoutMillis = 8000;
    /**
     * Assigned only in onViewCreated, so showVoiceDialog, which reads its button labels through
     * this context, must not run before the view has been created.
     */
    public Context context;
    /**
     * Holds the per-voice action dialog built by showVoiceDialog; it is nulled only when a
     * successful download event arrives for currentSubName, not when one of its buttons dismisses
     * it.
     */
    public OfflineDialog.OfflineDialogController offlineDialog = null;
    public View rootView;
    ProgressDlg progressDlg;
    /**
     * Subname of the voice whose action dialog was shown last, compared with the subname carried
     * by download success events.
     */
    public String currentSubName = "";
    /**
     * Bound to the main looper so the timeout runnable touches dialogs and views on the main
     * thread; onDestroy clears anything still queued on it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read by the list-request callback: while true, the progress dialog is still dismissed but
     * neither the list nor the UI is refreshed.
     */
    public boolean isPaused = false;
    /**
     * Runs 8 seconds after the list request starts unless the request callback removes it first;
     * it closes the progress dialog, abandons a request still marked as running and redraws from
     * whatever list is already held.
     */
    Runnable timeoutRunnable = new Runnable() {

        @Override
        public final void run() {
            if (AutoVoiceBaseFragment.this.progressDlg != null) {
                AutoVoiceBaseFragment.this.progressDlg.dismiss();
            }
            if (AutoVoiceManager.isRequesting) {
                AutoVoiceManager.getInstance().cancelRequest();
            }
            AutoVoiceBaseFragment.this.refreshUi();
        }
    };

    /**
     * Receives true after a successful download, a failed voice switch or a removal, and false
     * after any other download update or a successful switch.
     */
    public abstract void refreshState(boolean z);

    /**
     * Called at every end of the list-request path (stored success flag, no network, timeout, user
     * cancel, callback), so it must work with whatever list AutoVoiceManager holds at that moment.
     */
    public abstract void refreshUi();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Removing callbacks with a null token drops a pending timeout, so it cannot dismiss
            // dialogs or call refreshUi on a destroyed fragment.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log("dfsu [AutoVoiceBaseFragment] onViewCreated : isTTSRequesting before {?}", Boolean.valueOf(AutoVoiceManager.isRequesting));
        // A request still marked as running is cancelled first, so the request started below is
        // the only one whose result this screen waits for.
        if (AutoVoiceManager.isRequesting) {
            AutoVoiceManager.getInstance().cancelRequest();
        }
        this.context = CC.getApplication().getApplicationContext();
        // When the stored AutoVoice_isRequestSuccess preference is true, or when there is no
        // network, the screen is drawn from the current list at once, with no dialog and no
        // request.
        if (AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_isRequestSuccess", false)) {
            refreshUi();
        } else if (!NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext())) {
            refreshUi();
        } else {
            // The progress dialog is created once per fragment instance and reused if the view is
            // created again.
            if (this.progressDlg == null) {
                this.progressDlg = new ProgressDlg(getActivity(), "正在检查最新语音包，请耐心等待");
            }
            this.progressDlg.setCancelable(true);
            // Cancelling the dialog, for example with the back key, abandons the request and
            // redraws, matching the timeout path except for the dismiss, which the cancel has
            // already done.
            this.progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    if (AutoVoiceManager.isRequesting) {
                        AutoVoiceManager.getInstance().cancelRequest();
                    }
                    AutoVoiceBaseFragment.this.refreshUi();
                }
            });
            this.progressDlg.show();
            // The timeout is posted before the request starts, so even a request that never
            // answers leaves the dialog up for at most 8 seconds.
            this.handler.postDelayed(this.timeoutRunnable, 8000);
            // refreshVoiceList runs before the request and again after a successful one, so the
            // held list is current whether the request succeeds, fails, times out or is cancelled.
            AutoVoiceManager.getInstance().refreshVoiceList();
            AutoVoiceManager.getInstance().requestVoiceList(new AutoVoiceManager.RequestCallback() {

                @Override
                public final void onRequestResult(final boolean isSuccess) {
                    // The result is handled through runOnUiThread before any dialog or view is
                    // touched, so the callback may come from any thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public final void run() {
                            Logger2.log("dfsu [AutoVoiceBaseFragment]  requestVoice requestCallback : isSuccess = {?} ,isTTSRequesting = {?}", Boolean.valueOf(isSuccess), Boolean.valueOf(AutoVoiceManager.getInstance().isRequesting));
                            if (AutoVoiceBaseFragment.this.handler != null) {
                                // Removing the timeout first stops it from firing later and
                                // calling cancelRequest and refreshUi a second time.
                                AutoVoiceBaseFragment.this.handler.removeCallbacks(AutoVoiceBaseFragment.this.timeoutRunnable);
                            }
                            // The static isRequesting flag is cleared here, so later checks such
                            // as the one at the start of onViewCreated see no running request.
                            AutoVoiceManager.getInstance().isRequesting = false;
                            if (AutoVoiceBaseFragment.this.progressDlg != null) {
                                AutoVoiceBaseFragment.this.progressDlg.dismiss();
                            }
                            if (!AutoVoiceBaseFragment.this.isPaused) {
                                // The list is reloaded only on success; on failure refreshUi still
                                // runs, drawing the list loaded before the request.
                                if (isSuccess) {
                                    AutoVoiceManager.getInstance().refreshVoiceList();
                                }
                                AutoVoiceBaseFragment.this.refreshUi();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public final void dataDownLoadUpdate(final AutoTTSCommonType.EDataDownLoadStateType type, final AutoVoice autoVoice) {
        Logger2.log("dfsu [AutoVoiceBaseFragment] ", "dataDownLoadUpdate : type = {?} ,subName = {?}", autoVoice.getSubname(), type.name());
        runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                // Only TYPE_SUCCESS can close the action dialog, and only when that dialog was
                // opened for the same subname; every other state type, including the TYPE_CANCLE
                // sent by the dialog's cancel button, leads to refreshState(false).
                if (AutoTTSCommonType.EDataDownLoadStateType.TYPE_SUCCESS == type) {
                    if (!(AutoVoiceBaseFragment.this.offlineDialog == null || !AutoVoiceBaseFragment.this.currentSubName.equals(autoVoice.getSubname()) || AutoVoiceBaseFragment.this.offlineDialog == null)) {
                        AutoVoiceBaseFragment.this.offlineDialog.dismiss();
                        // Nulling the field means a later success event for the same subname finds
                        // no dialog and skips the dismiss.
                        AutoVoiceBaseFragment.this.offlineDialog = null;
                    }
                    AutoVoiceBaseFragment.this.refreshState(true);
                    return;
                }
                AutoVoiceBaseFragment.this.refreshState(false);
            }
        });
    }

    /**
     * Makes a voice current. A null voice only shows a failure toast, and a voice whose usestatus
     * is already 1 is left alone. Otherwise an action log is sent and AutoVoiceManager switches
     * the voice; its listener broadcasts the change through VoiceChangeNotifier and calls
     * refreshState(false) on success or refreshState(true) on failure.
     */
    public final void setAutoVoice(final AutoVoice autoVoice) {
        if (autoVoice == null) {
            ToastHelper.showToast("语音设置失败");
        } else if (1 != autoVoice.getUsestatus().intValue()) {
            String name = autoVoice.getAutoname();
            try {
                JSONObject logParams = new JSONObject();
                logParams.put("name", name);
            } catch (JSONException e) {
                Logger2.logError("dfsu [AutoVoiceBaseFragment] ", "角色语音actionLog is Throwable !!!", e, "");
            }
            LogManager.actionLogAuto("P00015", "B007");
            AutoVoiceManager.getInstance().setCurrentVoice(autoVoice, true, new AutoSetVoiceIdListener() {

                @Override
                public final void complete(boolean isSuccess) {
                    Logger2.log("dfsu [AutoVoiceBaseFragment]  setAutoVoice IAutoSetVoiceIdListener :isSuccess = {?}", Boolean.valueOf(isSuccess));
                    if (isSuccess) {
                        VoiceChangeNotifier.getInstance().notifyChange((Object) null);
                        AutoVoiceBaseFragment.this.refreshState(false);
                        return;
                    }
                    AutoVoiceBaseFragment.this.refreshState(true);
                }
            });
        }
    }

    /**
     * Maps a tap on a list item to an action by download status: 0, 3 and 5 call downloadVoice, 1
     * and 2 call pauseDownload, and 4 calls downloadVoice when i is 2 and setAutoVoice otherwise;
     * for example status 4 with i equal to 1 selects the voice. A null voice or any other status
     * does nothing.
     */
    public final void doClickCallback(int i, AutoVoice autoVoice) {
        if (autoVoice != null) {
            int status = autoVoice.getStatus().intValue();
            Logger2.log("dfsu [AutoVoiceBaseFragment]  doClickCallback: voiceStatus = {?}", Integer.valueOf(status));
            switch (status) {
                case 0:
                case 3:
                case 5:
                    AutoVoiceManager.getInstance().downloadVoice(autoVoice);
                    return;
                case 1:
                case 2:
                    AutoVoiceManager.getInstance().pauseDownload(autoVoice);
                    return;
                case 4:
                    if (i == 2) {
                        AutoVoiceManager.getInstance().downloadVoice(autoVoice);
                        return;
                    } else {
                        setAutoVoice(autoVoice);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Shows the actions for one voice. Null or invalid voices are ignored. The morenyuyin voice
     * gets an alert dialog instead, which offers to use it when its usestatus is 0 and otherwise
     * only states that it cannot be deleted. Any other voice gets an OfflineDialog whose buttons
     * are labelled and wired by download status.
     */
    public final void showVoiceDialog(final AutoVoice autoVoice) {
        if (autoVoice != null && VoicePackageUtils.isValidVoice(autoVoice)) {
            if (!"morenyuyin".equals(autoVoice.getSubname())) {
                this.offlineDialog = new OfflineDialog.OfflineDialogController();
                View view = View.inflate(getActivity(), R.layout.auto_voice_click_dialog, null);
                Resources resources = getActivity().getResources();
                view.setLayoutParams(new LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.auto_offline_dialog_width), resources.getDimensionPixelSize(R.dimen.auto_offline_dialog_height)));
                TextView textView = (TextView) view.findViewById(R.id.auto_offline_dialog_left_btn_tv);
                // Index 0 labels the left button and index 1 the right one. The right label stays
                // the cancel text except for status 4, where it becomes the delete text; for
                // example status 4 with usestatus 1 gives the use-continue and delete labels.
                String[] strArr = new String[2];
                strArr[1] = this.context.getString(R.string.auto_tts_dialog_text_load_cancle_tts);
                switch (autoVoice.getStatus().intValue()) {
                    case 0:
                        strArr[0] = this.context.getString(R.string.auto_tts_dialog_text_load_tts);
                        break;
                    case 1:
                    case 2:
                        strArr[0] = this.context.getString(R.string.auto_tts_dialog_text_load_pause_tts);
                        break;
                    case 3:
                        strArr[0] = this.context.getString(R.string.auto_tts_dialog_text_load_continue_tts);
                        break;
                    case 4:
                        if (autoVoice.getUsestatus().intValue() == 1) {
                            strArr[0] = this.context.getString(R.string.auto_tts_dialog_text_use_continue_tts);
                        } else {
                            strArr[0] = this.context.getString(R.string.auto_tts_dialog_text_use_now_tts);
                        }
                        strArr[1] = this.context.getString(R.string.auto_tts_dialog_text_del_tts);
                        break;
                    case 5:
                        strArr[0] = this.context.getString(R.string.auto_tts_dialog_text_load_reload_tts);
                        break;
                }
                textView.setText(strArr[0]);
                view.findViewById(R.id.auto_offline_dialog_middle_btn_tv);
                TextView rightButtonText = (TextView) view.findViewById(R.id.auto_offline_dialog_right_btn_tv);
                rightButtonText.setText(strArr[1]);
                // The listeners capture this final local copy, so each one closes the dialog it
                // was built for even if a later call to showVoiceDialog replaces the offlineDialog
                // field.
                final OfflineDialog.OfflineDialogController offlineDialogController = this.offlineDialog;
                final View leftButton = view.findViewById(R.id.auto_offline_dialog_left_btn_ll);
                final View middleButton = view.findViewById(R.id.auto_offline_dialog_middle_btn_ll);
                // The middle button, which only calls downloadVoice, is visible only for status 4
                // with newvoice equal to 2; in every other case it is GONE.
                if (autoVoice.getStatus().intValue() == 4 && autoVoice.getNewvoice().intValue() == 2) {
                    middleButton.setVisibility(View.VISIBLE);
                } else {
                    middleButton.setVisibility(View.GONE);
                }
                final View rightButton = view.findViewById(R.id.auto_offline_dialog_right_btn_ll);
                leftButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        offlineDialogController.dismiss();
                        // The status is read again at click time rather than when the dialog
                        // opened, so a download event that changes it in between selects the
                        // branch for the new status.
                        int status = autoVoice.getStatus().intValue();
                        if (4 == status) {
                            // For status 4 only usestatus 0 triggers a switch; tapping the voice
                            // that is already in use just closes the dialog.
                            if (autoVoice.getUsestatus().intValue() == 0) {
                                AutoVoiceBaseFragment.this.setAutoVoice(autoVoice);
                            }
                        } else if (status == 0 || status == 3 || status == 5) {
                            // Unlike doClickCallback, this path checks the network before
                            // downloading and shows a toast instead when offline.
                            if (!NetworkUtil.isNetworkConnected(CC.getApplication().getApplicationContext())) {
                                ToastHelper.showToast("网络不通，请检查网络后重试");
                                return;
                            }
                            AutoVoiceManager.getInstance().downloadVoice(autoVoice);
                        } else if (status == 1 || status == 2) {
                            AutoVoiceManager.getInstance().pauseDownload(autoVoice);
                        }
                    }
                });
                middleButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        offlineDialogController.dismiss();
                        AutoVoiceManager.getInstance().downloadVoice(autoVoice);
                    }
                });
                rightButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        offlineDialogController.dismiss();
                        // For status 4 the right button deletes the voice, refusing the morenyuyin
                        // voice with a toast; for statuses 1, 2 and 3 it cancels the download; for
                        // statuses 0 and 5 it only closes the dialog.
                        if (4 == autoVoice.getStatus().intValue()) {
                            if ("morenyuyin".equals(autoVoice.getSubname())) {
                                ToastHelper.showToast("该语音不能被删除");
                            } else {
                                AutoVoiceBaseFragment.this.deleteAutoVoice(autoVoice);
                            }
                        } else if (autoVoice.getStatus().intValue() == 1 || autoVoice.getStatus().intValue() == 2 || autoVoice.getStatus().intValue() == 3) {
                            AutoVoiceManager manager = AutoVoiceManager.getInstance();
                            AutoVoice voice = autoVoice;
                            Logger2.log("dfsu [AutoVoiceManager] ", "doCancleDownLoadAutoVoice : autoVoice = {?}", voice);
                            if (voice == null) {
                                ToastHelper.showToast("取消失败");
                            } else {
                                // The cancel runs inline against AutoVoiceManager's downloadTasks
                                // map, which is keyed by subname; when no task is found the stored
                                // status is still reset.
                                Callback.Cancelable cancelable = manager.downloadTasks.get(voice.getSubname());
                                if (cancelable != null) {
                                    cancelable.cancel();
                                }
                                // Keep the voice as downloaded if a complete file is already on disk
                                if (AutoVoiceManager.isVoiceFileExist(AutoVoiceManager.getVoicePath(voice.getVoicename()))) {
                                    voice.setStatus(4);
                                } else {
                                    voice.setStatus(0);
                                }
                                // The reset status and zero loadsize are saved before the
                                // listeners are told, so the stored record matches the state sent
                                // in the TYPE_CANCLE update.
                                voice.setLoadsize(0L);
                                AutoVoiceDbHelper.getInstance().saveVoice(voice);
                                if (manager.listeners != null && manager.listeners.size() > 0) {
                                    for (AutoVoiceDownLoadListener listener : manager.listeners) {
                                        listener.dataDownLoadUpdate(AutoTTSCommonType.EDataDownLoadStateType.TYPE_CANCLE, voice);
                                    }
                                }
                                // deleteTempFile is called only after every listener has received
                                // the cancel update.
                                AutoVoiceManager.deleteTempFile(voice);
                            }
                        }
                    }
                });
                // allowBack and touchDismiss let the back key or a tap outside close the dialog
                // without running any button action.
                offlineDialogController.view = view;
                offlineDialogController.allowBack = true;
                offlineDialogController.touchDismiss = true;
                offlineDialogController.show();
                // Set only after the dialog is shown, so a later success event for this voice can
                // find and close it.
                this.currentSubName = autoVoice.getSubname();
            } else if (autoVoice != null) {
                View dialogView = View.inflate(CC.getApplication().getApplicationContext(), R.layout.auto_voice_dialog_view, null);
                TextView textView4 = (TextView) dialogView.findViewById(R.id.auto_voice_dialog_view_context_gravity_left);
                textView4.setVisibility(View.VISIBLE);
                ((TextView) dialogView.findViewById(R.id.auto_voice_dialog_view_context)).setVisibility(View.GONE);
                // With usestatus 0 the dialog offers to switch to this voice; the negative and
                // cancel listeners are empty, so declining changes nothing.
                if (autoVoice.getUsestatus().intValue() == 0) {
                    textView4.setText("标准女音为默认语音，\n是否马上使用？");
                    CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(CC.getApplication().getApplicationContext()).setView(dialogView).setPositiveButton(R.string.auto_tts_dialog_text_use_now_tts, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                        @Override
                        public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                            AutoVoiceBaseFragment.this.setAutoVoice(autoVoice);
                        }
                    }).setNegativeButton("以后再说", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                        @Override
                        public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        }
                    }).setOnCancelListener(new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                        @Override
                        public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        }
                    }));
                    return;
                }
                textView4.setText("标准女音为默认语音，\n无法删除。");
                CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(CC.getApplication().getApplicationContext()).setView(dialogView).setPositiveButton("我知道了", new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                    }
                }));
            }
        }
    }

    /**
     * Deletes a downloaded voice. A voice in use (usestatus 1) is removed only after switching to
     * the morenyuyin voice succeeds. If that voice is not found in the database nothing happens,
     * and if the switch fails refreshState(true) runs and the voice is kept.
     */
    private void deleteAutoVoice(AutoVoice autoVoice) {
        if (autoVoice == null) {
            ToastHelper.showToast("语音删除失败");
            return;
        }
        // Deleting the voice in use switches back to the default voice first
        if (autoVoice.getUsestatus().intValue() == 1) {
            AutoVoice defaultVoice = AutoVoiceDbHelper.getInstance().queryVoice(AutoVoiceDao.Properties.Subname, "morenyuyin");
            if (defaultVoice == null) {
                return;
            }
            final AutoVoice deletedVoice = autoVoice;
            AutoVoiceManager.getInstance().setCurrentVoice(defaultVoice, true, new AutoSetVoiceIdListener() {

                @Override
                public final void complete(boolean isSuccess) {
                    if (isSuccess) {
                        VoiceChangeNotifier.getInstance().notifyChange((Object) null);
                        AutoVoiceBaseFragment.this.removeVoice(deletedVoice);
                        return;
                    }
                    AutoVoiceBaseFragment.this.refreshState(true);
                }
            });
            return;
        }
        removeVoice(autoVoice);
    }

    /**
     * Saves the record with status 0, usestatus 0, loadsize 0 and version "0.0" before deleting
     * the voice file and the temp file, then reloads the list and calls refreshState(true).
     */
    private void removeVoice(AutoVoice autoVoice) {
        autoVoice.setStatus(0);
        autoVoice.setUsestatus(0);
        autoVoice.setLoadsize(0L);
        autoVoice.setCurrentversion("0.0");
        AutoVoiceDbHelper.getInstance().saveVoice(autoVoice);
        AutoVoiceManager.deleteVoiceFile(autoVoice.getVoicename());
        AutoVoiceManager.getInstance().deleteTempFile(autoVoice);
        AutoVoiceManager.getInstance().refreshVoiceList();
        refreshState(true);
    }
}
