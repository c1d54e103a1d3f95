/*
 * Shows a team settings page as a dialog whose entries depend on whether the current user leads
 * the current team. Leaders get a remove-member entry and a dismiss entry; everyone else gets a
 * quit entry. Dismiss and quit each ask for confirmation, then call TeamService with the team id
 * and show a progress dialog until a listener callback hides it. That callback shows a toast,
 * sends a command byte to AGroupManager and removes the page. A one-shot global-layout listener
 * starts the entry animation, and every close path ends in closeSettingPage, which animates the
 * content out before removing the page.
 */
package com.autonavi.amapauto.agroup.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.view.custom.CustomBarTitleView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AnimUtils;
import unnamed.AnimationCallback;
import unnamed.AppContextHolder;
import unnamed.CardData;
import unnamed.ClickThrottle;
import unnamed.PageNavigator;
import unnamed.SkinManager;
import unnamed.StatisticsLogger2;
import unnamed.TeamOperation;
import unnamed.TeamService;
import unnamed.TeamServiceParams;
import unnamed.ToastUtil;

/**
 * Dialog-style fragment that also acts as the click listener for the modify entry, which onClick
 * dispatches by view id.
 */
public class AgroupMainSettingFragment extends DialogFragment implements View.OnClickListener {
    private CustomBarTitleView titleBar;
    private View contentView;
    /**
     * Kept so onBackClick can dismiss the progress dialog later; stays null until showProgress
     * first runs.
     */
    private ProgressDialogFragment.Builder progressDialog;
    /**
     * Read once in onViewCreated and used only there to choose entries and handlers; the page is
     * not rebuilt if leadership changes while it is open.
     */
    private boolean isLeader;
    /**
     * Request code that onResult matches; results carrying any other code return early, after the
     * skin unbind.
     */
    private final int requestCode2 = 2;
    /**
     * Assigned at the end of onViewCreated, so it is null before then, which onDestroyView checks
     * for.
     */
    private View rootView;
    /**
     * Set only in onDestroy; every network callback checks it so that a response arriving after
     * the page is gone shows no toast and removes nothing.
     */
    boolean isDestroyed = false;
    /**
     * True from the first layout pass until the entry animation reports its end; while true, the
     * touch handler on cl_agroup_setting swallows touches instead of closing the page.
     */
    boolean layoutReady = false;

    /**
     * Registered at the end of onViewCreated; it removes itself after the first layout pass, so
     * the entry animation runs once rather than on every later layout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public final void onGlobalLayout() {
            AgroupMainSettingFragment.this.layoutReady = true;
            AnimUtils.animateIn(AgroupMainSettingFragment.this.rootView, AgroupMainSettingFragment.this.layoutCallback);
            AnimUtils.resetAnim(AgroupMainSettingFragment.this.contentView, null);
            // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older platforms only
            // offer the deprecated removeGlobalOnLayoutListener.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
                AgroupMainSettingFragment.this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                AgroupMainSettingFragment.this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    };

    /**
     * Passed to animateIn; clearing layoutReady when the animation finishes lets touches on
     * cl_agroup_setting close the page again.
     */
    private AnimationCallback layoutCallback = new AnimationCallback() {
        @Override // unnamed.AnimationCallback
        public final void onAnimationEnd() {
            AgroupMainSettingFragment.this.layoutReady = false;
        }
    };

    /**
     * Dismisses any dialog still showing before creating a new one, so a second request does not
     * leave an earlier dialog unreachable. The close button is hidden, so the dialog stays until a
     * callback calls onBackClick.
     */
    private void showProgress(int messageResId) {
        onBackClick();
        this.progressDialog = new ProgressDialogFragment.Builder(getActivity(), AppContextHolder.getContext().getString(messageResId));
        this.progressDialog.hideCloseButton();
        this.progressDialog.show();
    }

    /**
     * Only hides the progress dialog, and does nothing when none was created or it is already
     * hidden; it does not close the page.
     */
    final void onBackClick() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent, so no container's layout params are applied here.
        this.contentView = inflater.inflate(R.layout.fragment_agroup_setting, null);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leadership is checked against the current team id held by AGroupManager.
        this.isLeader = AGroupManager.manager.checkLeader(AGroupManager.getCurrentId());
        Logger.logDebug("AgroupMainSettingFragment", "AGroupSetting isLeader={?}", Boolean.valueOf(this.isLeader));
        this.titleBar = (CustomBarTitleView) view.findViewById(R.id.cbt_organizeteam);
        this.titleBar.findViewById(R.id.sftv_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                // Taps that ClickThrottle reports as coming within 100 ms are dropped before the
                // close animation starts.
                if (ClickThrottle.isFastClick(100L)) {
                    return;
                }
                AgroupMainSettingFragment.this.closeSettingPage();
            }
        });
        View modifyItem = view.findViewById(R.id.siv_modifylist);
        modifyItem.setClickable(true);
        modifyItem.setOnClickListener(this);
        View removeItem = view.findViewById(R.id.siv_removelist);
        // Only leaders see the removal row; for others its container is hidden and removeItem gets
        // no listener.
        if (this.isLeader) {
            view.findViewById(R.id.cl_remove).setVisibility(View.VISIBLE);
            removeItem.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    openFragment(AgroupMainDeleteFragment.class, new NodeFragmentBundle());
                    StatisticsLogger2.logEvent("P00110", "B002");
                }
            });
        } else {
            view.findViewById(R.id.cl_remove).setVisibility(View.GONE);
        }
        View dissolutionItem = view.findViewById(R.id.siv_dissolutionlist);
        dissolutionItem.setClickable(true);
        if (this.isLeader) {
            ((TextView) view.findViewById(R.id.stv_text_dissolution)).setText(R.string.agroup_setting_text_dissolution);
            dissolutionItem.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    // Nothing is sent until the user confirms; cancel passes a null listener.
                    NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(AgroupMainSettingFragment.this.getHostContext()).setTitle(R.string.agroup_setting_dimiss_team_title).setSubtitle(R.string.agroup_setting_dimiss_team_message).setPositiveButton(R.string.confirm, new NodeAlertDialogFragment.ButtonListener() {
                        @Override // com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment.ButtonListener
                        public final void onClick2(NodeAlertDialogFragment nodeAlertDialogFragment) {
                            // Team info is read again at confirm time rather than reused from
                            // onViewCreated, so if it has been cleared in the meantime the tap
                            // does nothing and no progress dialog appears.
                            TeamService teamService = TeamService.create(new TeamServiceParams());
                            AGroupTeamInfo teamInfo = AGroupManager.manager.teamInfo;
                            if (teamInfo == null || teamInfo.getTeam() == null) {
                                return;
                            }
                            // The progress dialog is shown only after the null check, so every
                            // shown dialog has a pending request whose callback will hide it.
                            AgroupMainSettingFragment.this.showProgress(R.string.agroup_dismiss_team_loading);
                            teamService.dismissTeam(teamInfo.getTeam().getTeamId(), new TeamOperation.TeamOperationListener() {
                            @Override
                            public final void onSuccess(Object result) {
                                if (AgroupMainSettingFragment.this.isDestroyed) {
                                    return;
                                }
                                // Success hides the progress dialog, pops back to the main map
                                // page, sends command 8 and then removes this page.
                                AgroupMainSettingFragment.this.onBackClick();
                                ToastUtil.showToast(R.string.agroup_setting_dimiss_team_success);
                                popWithBundle(new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto"));
                                AGroupManager.manager.sendCommand((byte) 8);
                                AgroupMainSettingFragment.this.hideKeyboardAndRemove();
                                Logger.logDebug("AgroupMainSettingFragment", "teamDismiss success");
                            }

                            @Override
                            public final void onFailed(int status) {
                                // Logged before the isDestroyed check, so failures are recorded
                                // even after the page is gone.
                                Logger.logDebug("AgroupMainSettingFragment", "dismiss team failed status ".concat(String.valueOf(status)));
                                if (AgroupMainSettingFragment.this.isDestroyed) {
                                    return;
                                }
                                AgroupMainSettingFragment.this.onBackClick();
                                // Statuses 2006 and 2007 are treated like success for local state:
                                // command 8 is sent and the page is removed, but there is no pop
                                // to the map. Status 2023 only shows a message, and any other
                                // status shows the generic failure toast; in both cases the page
                                // stays open.
                                switch (status) {
                                    case 2006:
                                        ToastUtil.showToast(R.string.agroup_state_dimiss);
                                        AGroupManager.manager.sendCommand((byte) 8);
                                        AgroupMainSettingFragment.this.hideKeyboardAndRemove();
                                        return;

                                    case 2007:
                                        ToastUtil.showToast(R.string.agroup_link_no_exist);
                                        AGroupManager.manager.sendCommand((byte) 8);
                                        AgroupMainSettingFragment.this.hideKeyboardAndRemove();
                                        return;

                                    case 2023:
                                        ToastUtil.showToast(R.string.agorup_state_dismiss_not_leader);
                                        return;

                                    default:
                                        ToastUtil.showToast(R.string.agroup_setting_dimiss_team_failed);
                                        Logger.logDebug("AgroupMainSettingFragment", "teamDismiss failed:{?}", Integer.valueOf(status));
                                        return;
                                }
                            }
                        });
                        }
                    }).setNegativeButton(R.string.cancel, null);
                    // Set on the builder before createAlertDialog is called with it.
                    dialogBuilder.dismissOnTouch = true;
                    AgroupMainSettingFragment.createAlertDialog(dialogBuilder);
                    StatisticsLogger2.logEvent("P00110", "B004");
                }
            });
        } else {
            ((TextView) view.findViewById(R.id.stv_text_dissolution)).setText(R.string.agroup_setting_text_quit);
            dissolutionItem.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(AgroupMainSettingFragment.this.getHostContext()).setTitle(R.string.agroup_setting_quit_team_title).setSubtitle(R.string.agroup_setting_quit_team_message).setPositiveButton(R.string.confirm, new NodeAlertDialogFragment.ButtonListener() {
                        @Override // com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment.ButtonListener
                        public final void onClick2(NodeAlertDialogFragment nodeAlertDialogFragment) {
                            // The quit path mirrors the dismiss path, but it sends command 9 and,
                            // on success, does not pop back to the map.
                            TeamService teamService = TeamService.create(new TeamServiceParams());
                            AGroupTeamInfo teamInfo = AGroupManager.manager.teamInfo;
                            if (teamInfo == null || teamInfo.getTeam() == null) {
                                return;
                            }
                            AgroupMainSettingFragment.this.showProgress(R.string.agroup_quit_team_loading);
                            teamService.quitTeam(teamInfo.getTeam().getTeamId(), new TeamOperation.TeamOperationListener() {
                            @Override
                            public final void onSuccess(Object result) {
                                if (AgroupMainSettingFragment.this.isDestroyed) {
                                    return;
                                }
                                AgroupMainSettingFragment.this.onBackClick();
                                ToastUtil.showToast(R.string.agroup_setting_quit_team_success);
                                AGroupManager.manager.sendCommand((byte) 9);
                                AgroupMainSettingFragment.this.hideKeyboardAndRemove();
                                Logger.logDebug("AgroupMainSettingFragment", "quit success");
                            }

                            @Override
                            public final void onFailed(int status) {
                                Logger.logDebug("AgroupMainSettingFragment", "quit team failed status ".concat(String.valueOf(status)));
                                if (AgroupMainSettingFragment.this.isDestroyed) {
                                    return;
                                }
                                AgroupMainSettingFragment.this.onBackClick();
                                // Example: status 2013 shows the not-in-team message, sends
                                // command 9 and removes the page, the same outcome as 2006 and
                                // 2007 in the switch below.
                                if (status == 2013) {
                                    ToastUtil.showToast(R.string.agroup_state_not_in_team);
                                    AGroupManager.manager.sendCommand((byte) 9);
                                    AgroupMainSettingFragment.this.hideKeyboardAndRemove();
                                    return;
                                }
                                // The inverted test sends status 2022 past the switch to the final
                                // toast, so for 2022 the page stays open without sending a
                                // command.
                                if (status != 2022) {
                                    switch (status) {
                                        case 2006:
                                            ToastUtil.showToast(R.string.agroup_state_dimiss);
                                            AGroupManager.manager.sendCommand((byte) 9);
                                            AgroupMainSettingFragment.this.hideKeyboardAndRemove();
                                            return;

                                        case 2007:
                                            ToastUtil.showToast(R.string.agroup_link_no_exist);
                                            AGroupManager.manager.sendCommand((byte) 9);
                                            AgroupMainSettingFragment.this.hideKeyboardAndRemove();
                                            return;

                                        default:
                                            ToastUtil.showToast(R.string.agroup_setting_quit_team_failed);
                                            Logger.logDebug("AgroupMainSettingFragment", "quit failed:{?}", Integer.valueOf(status));
                                            return;
                                    }
                                }
                                ToastUtil.showToast(R.string.agourp_state_leader_not_quit_team);
                            }
                        });
                        }
                    }).setNegativeButton(R.string.cancel, null);
                    dialogBuilder.dismissOnTouch = true;
                    AgroupMainSettingFragment.createAlertDialog(dialogBuilder);
                    StatisticsLogger2.logEvent("P00110", "B003");
                }
            });
        }
        // The date line is filled only when a team is known; otherwise it keeps its layout text.
        // The dismiss time goes into new Date, so it is read as milliseconds since the epoch and
        // then formatted with the pattern from resources.
        AGroupTeamInfo aGroupTeamInfo = AGroupManager.manager.teamInfo;
        if (aGroupTeamInfo != null && aGroupTeamInfo.getTeam() != null) {
            ((TextView) view.findViewById(R.id.stv_text_date)).setText(String.format(getResources().getString(R.string.agroup_setting_dimiss_time), new SimpleDateFormat(getString(R.string.agroup_date)).format(new Date(aGroupTeamInfo.getTeam().getTeamDismissTime()))));
        }
        // Returns true, so every touch on cc_organizeteam is consumed by that view.
        view.findViewById(R.id.cc_organizeteam).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent motionEvent) {
                return true;
            }
        });
        // While the entry animation runs, touches here are swallowed. Otherwise the animation on
        // rootView is stopped and closing starts, and the method returns false so the event is not
        // consumed.
        view.findViewById(R.id.cl_agroup_setting).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent motionEvent) {
                if (AgroupMainSettingFragment.this.layoutReady) {
                    return true;
                }
                AnimUtils.stopAnim(AgroupMainSettingFragment.this.rootView, null);
                AgroupMainSettingFragment.this.closeSettingPage();
                return false;
            }
        });
        // Assigned here so both layout-listener paths and closeSettingPage have a view; the
        // listener then fires on the next layout pass.
        this.rootView = view;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
    }

    @Override
    public View performCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The cast assumes the base class returns a ViewGroup; its first child, when present, gets
        // MATCH_PARENT in both directions so it fills the container.
        View view = super.performCreateView(layoutInflater, viewGroup, bundle);
        View childAt = ((ViewGroup) view).getChildAt(0);
        if (childAt != null) {
            childAt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Needed when the view is torn down before any layout pass, because the listener has then
        // not removed itself.
        if (this.rootView != null && this.globalLayoutListener != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            } else {
                this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.globalLayoutListener);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Raised after the base teardown; callbacks arriving later see it and return early.
        this.isDestroyed = true;
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onResult(requestCode, resultType, nodeFragmentBundle);
        SkinManager.getInstance().unbind(this.contentView);
        if (requestCode != this.requestCode2) {
            return;
        }
        if (nodeFragmentBundle != null && nodeFragmentBundle.getString("renickname_param_origin_nickname") != null) {
            Logger.logDebug("AgroupMainSettingFragment", "renickname success ".concat(String.valueOf(nodeFragmentBundle.getString("renickname_param_origin_nickname"))));
        } else {
            Logger.logDebug("AgroupMainSettingFragment", "renickname fail");
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        closeSettingPage();
        return NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
    }

    /**
     * Stops any animation on rootView first, so the entry animation cannot run alongside the exit
     * animation. When the exit ends, and ClickThrottle does not report a call within 100 ms, the
     * result is set to CANCEL before the page is removed, so the caller receives a cancel.
     */
    final void closeSettingPage() {
        AnimUtils.stopAnim(this.rootView, null);
        AnimUtils.animateOut(this.contentView, new AnimationCallback() {
            @Override // unnamed.AnimationCallback
            public final void onAnimationEnd() {
                if (ClickThrottle.isFastClick(100L)) {
                    return;
                }
                AgroupMainSettingFragment.this.setResultType(NodeFragment.ResultType.CANCEL);
                AgroupMainSettingFragment.this.hideKeyboardAndRemove();
            }
        });
    }

    @Override
    public final void onNightModeChanged(int i) {
        super.onNightModeChanged(i);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.siv_modifylist:
                PageNavigator.navigate(getHostContext());
                StatisticsLogger2.logEvent("P00110", "B001");
                return;

            default:
                return;
        }
    }

    @Override
    public final void onScreenChanged(CardData cardData) {
        super.onScreenChanged(cardData);
    }
}
