/*
 * Builds, shows and tracks the driving-navigation pop-ups for one host fragment. showDialog
 * switches on a DialogType and reads that type's title text and button listeners from its varargs.
 * It then configures either a NodeAlertDialogFragment builder or a ProgressDialogFragment builder
 * and displays it. Every showDialog call first dismisses everything, so at most one alert builder
 * and one loading builder are held at a time. dialogType remembers which alert was last requested
 * so isDialogShowing can answer per type, while the loading dialog is tracked only through its own
 * builder.
 */
package com.autonavi.minimap.navigation.dialog;

import android.app.Activity;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.FunctionDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.AutoStateBroadcast;
import unnamed.BaseDialogManager;
import unnamed.GasPreferDialog;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

/** 驾车导航弹框对话框管理类 */
public final class DriveDialogManager extends BaseDialogManager {
    /**
     * Custom content view produced by the gas-preference creator for DLG_GAS_PREFER; it is
     * replaced each time that dialog is shown.
     */
    private View dialogView;

    /**
     * Kinds of dialog handled here; DLG_ALL serves as the wildcard in dismissDialog, and types
     * with no case in showDialog (route recommendation, parking, via-point choice, DLG_ALL) open
     * nothing.
     */
    public static enum DialogType {
        DLG_GAS_PREFER,
        DLG_RECOMMEND_ROUTE,
        DLG_CHOOSE_PARKING,
        DLG_CHOOSE_VIA_POINT,
        DLG_CLEAR_VIA_POINT,// 清空途经点

        DLG_EXIT,

        DLG_SEARCH_AROUND,

        DLG_LOADING,
        /**
         * 算路报错，退出导航
         */
        DLG_CALC_ROUTE_ERROR,
        /**
         * 在线优先算路失败，重试或退出
         */
        DLG_ONLINE_PREFER_CALC_ROUTE_FAILED,
        /**
         * 离线优先算路失败，使用在线算路或退出
         */
        DLG_OFFLINE_PREFER_CALC_ROUTE_FAILED_BEFORE_START_NAVI,
        /**
         * 离线优先算路失败，使用在线算路或忽略
         */
        DLG_OFFLINE_PREFER_CALC_ROUTE_FAILED_AFTER_START_NAVI,

        DLG_ALL
    }

    public GasPreferDialog viewCreator;// 加油偏好控件生成类
    public AutoNodeFragment  fragment;

    /**
     * Builder of the loading dialog, tracked apart from alertDialog; null when no loading dialog
     * is held.
     */
    private ProgressDialogFragment.Builder loadingDialog = null;
    /**
     * Builder of the current alert; each dismissedListener set below puts it back to null once the
     * dialog closes.
     */
    NodeAlertDialogFragment.Builder alertDialog=null;
    /**
     * Last non-loading type passed to showDialog, or null after any dismissDialog other than
     * DLG_LOADING; isDialogShowing matches against it.
     */
    private DialogType dialogType;

    /**
     * Rejects a null fragment up front because every dialog that is built takes its host context
     * or activity from it.
     */
    public DriveDialogManager(AutoNodeFragment autoFragment) {

        if(autoFragment==null){
            throw  new NullPointerException("fragment is null in DriveDialogManager's Constructor");
        }

        fragment = autoFragment;
        viewCreator =  new GasPreferDialog();
    }
    @Override
    /** 销毁所有 Dialog */
    public final void destroy() {
        // Base cleanup runs first, then both held dialogs are dismissed before the fragment
        // reference is dropped.
        super.destroy();
        dismissDialog(DialogType.DLG_ALL);
        fragment=null;
    }

    /**
     * Frees the gas-preference view creator; destroy does not do this, so callers invoke it
     * separately.
     */
    public final void release() {
        if (viewCreator != null)
            viewCreator.release();
    }

    public final void showDialog(DialogType type, Object... args) {
        // Closing everything first keeps a single dialog on screen, e.g. showing DLG_EXIT while
        // DLG_LOADING is up removes the loading dialog.
        dismissDialog(DialogType.DLG_ALL);
        switch (type) {
            case DLG_GAS_PREFER:
                dialogView = viewCreator.createView(fragment);
                // The freshly created view is refreshed before it is attached as the alert's
                // custom view.
                viewCreator.refreshView();
                // args[0] is the confirm listener and args[1] the cancel listener; in every case,
                // missing or wrongly typed args throw ArrayIndexOutOfBoundsException or
                // ClassCastException.
                NodeAlertDialogFragment.ButtonListener btnClick = (NodeAlertDialogFragment.ButtonListener) args[0];
                NodeAlertDialogFragment.ButtonListener btnCancelClick = (NodeAlertDialogFragment.ButtonListener) args[1];

                NodeAlertDialogFragment.Builder gasBuilder = new NodeAlertDialogFragment.Builder(fragment.getHostContext())
                        .setCustomView(dialogView)
                        .setTitle(R.string.route_search_gas_preference);
                gasBuilder.dismissOnTouch = true;
                alertDialog = gasBuilder.setPositiveButton(R.string.navi_dialog_ok, btnClick).setNegativeButton(R.string.navi_dialog_cancel, btnCancelClick);

                AutoNodeFragment.createAlertDialog(alertDialog);
                break;

            case DLG_LOADING:{
                // args[0] is the message and args[1] the ConfirmListener handed to the progress
                // builder.
                String message = (String) args[0];
                FunctionDialogFragment.ConfirmListener confirmListener = (FunctionDialogFragment.ConfirmListener) args[1];
                loadingDialog = new ProgressDialogFragment.Builder(fragment.getActivity());
                // The Back key cancels the loading dialog, but touches outside it do not.
                loadingDialog.setCancelOnBack(true);
                loadingDialog.disableCancelOnTouchOutside();
                loadingDialog.setConfirmListener(confirmListener);
                loadingDialog.setMessage(message);
                // The dialog is shown only while the activity is alive; otherwise the builder is
                // still stored, so a later dismiss can clear it.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    loadingDialog.show();
                }
                break;
            }

            case DLG_EXIT:
                String tilte = getResourceString(R.string.exit_autonavi);
                // Only the OK listener comes from args; the cancel button's behaviour is fixed
                // below.
                btnClick = (NodeAlertDialogFragment.ButtonListener) args[0];
                alertDialog = new NodeAlertDialogFragment.Builder(fragment.getHostContext()).setTitle(tilte).setPositiveButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_ok), btnClick)

                        .setNegativeButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_cancel), new NodeAlertDialogFragment.ButtonListener() {
                            @Override
                            public final void onClick(NodeAlertDialogFragment dlg) {

                                // Declining the exit prompt sends the auto state
                                // MANULA_EXIT_NAVIGATION_DISMISS through the service registered as
                                // module_service_adapter.
                                AutoStateBroadcast broadcast = new AutoStateBroadcast();
                                broadcast.state = AmapAutoState.MANULA_EXIT_NAVIGATION_DISMISS;
                                ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(broadcast);
                            }
                        });
                // Clearing the field on dismissal makes isDialogShowing report false and keeps
                // dismissDialog from dismissing an already closed dialog; the other alert cases
                // repeat this.
                alertDialog.dismissedListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dlg) {
                        alertDialog = null;

                    }
                };
                alertDialog.dismissOnTouch = true;
                AutoNodeFragment.createAlertDialog(alertDialog);
                break;

            case DLG_CALC_ROUTE_ERROR:
                // args[0] is the title text and args[1] the listener for the single neutral exit
                // button; module id 1001.
                String message = (String) args[0];
                // 退出按钮
                btnClick = (NodeAlertDialogFragment.ButtonListener) args[1];
                alertDialog = new NodeAlertDialogFragment.Builder(fragment.getHostContext()).setModuleId(1001).setTitle(message)

                        .setNeutralButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_exit_navi), btnClick);
                alertDialog.dismissedListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dlg) {
                        alertDialog = null;
                    }
                };
                alertDialog.dismissOnTouch = true;
                AutoNodeFragment.createAlertDialog(alertDialog);
                break;
            /** 在线优先算路失败  */
            case DLG_ONLINE_PREFER_CALC_ROUTE_FAILED:
                // The args order is summary, retry listener, exit listener; module id 1002.
                String summary = (String) args[0];
                // 重试按钮
                NodeAlertDialogFragment.ButtonListener retryButtonListener = (NodeAlertDialogFragment.ButtonListener) args[1];
                // 退出按钮
                NodeAlertDialogFragment.ButtonListener exitButtonListener = (NodeAlertDialogFragment.ButtonListener) args[2];
                alertDialog = new NodeAlertDialogFragment.Builder(fragment.getHostContext()).setModuleId(1002).setTitle(summary)

                        .setPositiveButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_retry), retryButtonListener).setNegativeButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_exit_navi), exitButtonListener);
                alertDialog.dismissedListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dlg) {
                        alertDialog = null;
                    }
                };
                alertDialog.dismissOnTouch = true;
                AutoNodeFragment.createAlertDialog(alertDialog);
                break;

            /** 离线优先算路失败，用在线计算？ */
            case DLG_OFFLINE_PREFER_CALC_ROUTE_FAILED_BEFORE_START_NAVI:
                // Before navigation starts the negative button exits; the AFTER_START_NAVI case
                // reuses the same title and module id 1003 but labels the negative button ignore.
                tilte = getResourceString(R.string.autonavi_dlg_recommend_online_under_offline_fail);
                // 使用在线计算按钮
                NodeAlertDialogFragment.ButtonListener yesButtonListener = (NodeAlertDialogFragment.ButtonListener) args[0];
                // 退出按钮
                NodeAlertDialogFragment.ButtonListener noButtonListener = (NodeAlertDialogFragment.ButtonListener) args[1];

                alertDialog = new NodeAlertDialogFragment.Builder(fragment.getHostContext()).setModuleId(1003).setTitle(tilte)

                        .setPositiveButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_use_online), yesButtonListener).setNegativeButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_exit_navi), noButtonListener);
                alertDialog.dismissedListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dlg) {
                        alertDialog = null;
                    }
                };
                alertDialog.dismissOnTouch = true;
                AutoNodeFragment.createAlertDialog(alertDialog);
                break;
            case DLG_OFFLINE_PREFER_CALC_ROUTE_FAILED_AFTER_START_NAVI:
                tilte = getResourceString(R.string.autonavi_dlg_recommend_online_under_offline_fail);
                // 使用在线计算按钮
                yesButtonListener = (NodeAlertDialogFragment.ButtonListener) args[0];
                // 忽略按钮
                noButtonListener = (NodeAlertDialogFragment.ButtonListener) args[1];

                alertDialog = new NodeAlertDialogFragment.Builder(fragment.getHostContext()).setModuleId(1003).setTitle(tilte)

                        .setPositiveButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_use_online), yesButtonListener).setNegativeButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_ignore), noButtonListener);
                alertDialog.dismissedListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dlg) {
                        alertDialog = null;
                    }
                };
                alertDialog.dismissOnTouch = true;
                AutoNodeFragment.createAlertDialog(alertDialog);
                break;

            /** 周边搜索没结果 */
            case DLG_SEARCH_AROUND:

                // args[0] confirms and args[1] cancels; the title is the fixed no-result text,
                // with module id 1004.
                btnClick = (NodeAlertDialogFragment.ButtonListener) args[0];
                NodeAlertDialogFragment.ButtonListener cancelListener = (NodeAlertDialogFragment.ButtonListener) args[1];
                alertDialog = new NodeAlertDialogFragment.Builder(fragment.getHostContext()).setModuleId(1004)

                        .setTitle(getResourceString(R.string.autonavi_dlg_around_search_no_along_result)).setPositiveButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_ok), btnClick).setNegativeButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_cancel), cancelListener);
                alertDialog.dismissedListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dlg) {
                        alertDialog = null;
                    }
                };
                alertDialog.dismissOnTouch = true;
                AutoNodeFragment.createAlertDialog(alertDialog);
                break;

            /** 清空途经点 */
            case DLG_CLEAR_VIA_POINT:

                // Only args[0] is read, and the cancel button is given no listener; module id
                // 1005.
                btnClick = (NodeAlertDialogFragment.ButtonListener) args[0];
                alertDialog = new NodeAlertDialogFragment.Builder(fragment.getHostContext()).setModuleId(1005)

                        .setTitle(getResourceString(R.string.autonavi_dlg_confirm_remove_all_mid)).setPositiveButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_ok), btnClick).setNegativeButton(AppContextHolder.getAppContext().getString(R.string.navi_dialog_cancel), null);
                alertDialog.dismissedListener = new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment dlg) {
                        alertDialog = null;
                    }
                };
                alertDialog.dismissOnTouch = true;
                AutoNodeFragment.createAlertDialog(alertDialog);
                break;

            default:
                break;
        }

        // DLG_LOADING is tracked through loadingDialog instead, so after a loading show dialogType
        // stays null from the dismiss-all above.
        if (type !=DialogType.DLG_LOADING)
            dialogType = type;
    }

    /**
     * Reads strings through AppContextHolder2.context, so it does not need the fragment.
     */
    private static String getResourceString(int id) {
        return AppContextHolder2.context.getResources().getString(id);
    }



    /**
     * Loading is checked on its own builder; any other type needs the recorded type to match and
     * the alert to be showing, e.g. asking about DLG_EXIT while DLG_SEARCH_AROUND is up returns
     * false.
     */
    public final boolean isDialogShowing(DialogType type) {
        if (type == DialogType.DLG_LOADING)
            return loadingDialog != null && loadingDialog.isShowing();
        else
            return dialogType != null && dialogType == type && (alertDialog!= null && alertDialog.isShowing());
    }

    /** 隐藏某个 Dialog */
    public final void dismissDialog(DialogType type) {
        // DLG_LOADING closes only the loading dialog; DLG_ALL closes both; any other type closes
        // whichever alert is held, even one of a different type.
        switch (type) {
            case DLG_LOADING:
                dismissLoadingDialog();
                return;
            case DLG_ALL:
                dismissLoadingDialog();
                //非空判断
                if(alertDialog!=null){
                    alertDialog.dismiss();
                    alertDialog=null;
                }
                // Resetting the type makes isDialogShowing return false for every alert type until
                // the next showDialog.
                dialogType=null;
                break;
            default:
                if(alertDialog!=null){
                    alertDialog.dismiss();
                    alertDialog=null;
                }
                dialogType = null;
        }
    }

    /** 隐藏Loading Dialog */
    private void dismissLoadingDialog() {
        // Nothing to dismiss when no loading builder is held.
        if (loadingDialog == null)
            return;

        // Dismissal waits for a live top activity from fragment_manager_service; when it is absent
        // or finishing, the builder is kept so a later call can retry.
        Activity activity = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.context).getService("fragment_manager_service")).getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
