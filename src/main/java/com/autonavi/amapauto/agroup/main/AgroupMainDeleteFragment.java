/*
 * Shows a full-screen dialog listing the current team's members, minus the signed-in user, with a
 * delete action on each. On view creation it reads AGroupManager.INSTANCE.teamInfo and fills the
 * grid through refreshMembers, which TeamKickCallback calls again after a successful kick.
 * DeleteClickListener, attached to the adapter, opens the confirm dialog whose
 * ConfirmDeleteListener sends the kick request. Enter animations start from a one-shot global
 * layout listener, and the back button, the back key and a touch on the outer view all close
 * through onBackClick, which plays exit animations before closing with a CANCEL result.
 */
package com.autonavi.amapauto.agroup.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBarTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AGroupMember;
import unnamed.AnimUtils;
import unnamed.AnimationCallback;
import unnamed.ClickThrottle;
import unnamed.MemberAdapter;
import unnamed.SkinManager;

public class AgroupMainDeleteFragment extends DialogFragment {
    private View rootView;
    private SkinTextView teamCountText;
    private GridView memberGrid;
    private View fragmentView;
    private MemberAdapter memberAdapter;
    private View emptyHint;
    /**
     * Set true when the enter animations start, and back to false when the background enter
     * animation reports its end through layoutCallback.
     */
    boolean layoutHandled = false;
    /**
     * Waits for a layout pass so the views have their size before animating, then removes itself
     * so the enter animations play once; the SDK check picks the removal method that exists on
     * older Android versions.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            AgroupMainDeleteFragment.this.layoutHandled = true;
            AnimUtils.playBackgroundEnter(AgroupMainDeleteFragment.this.rootView, AgroupMainDeleteFragment.this.layoutCallback);
            AnimUtils.playContentEnter(AgroupMainDeleteFragment.this.fragmentView, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                AgroupMainDeleteFragment.this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                AgroupMainDeleteFragment.this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    };
    private AnimationCallback layoutCallback = new AnimationCallback() {
        @Override
        public final void onAnimationEnd() {
            AgroupMainDeleteFragment.this.layoutHandled = false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        this.fragmentView = inflater.inflate(R.layout.fragment_agroup_main_delete, null);
        return this.fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomBarTitleView titleBar = (CustomBarTitleView) view.findViewById(R.id.cbt_organizeteam);
        titleBar.findViewById(R.id.sftv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgroupMainDeleteFragment.this.onBackClick();
            }
        });
        this.teamCountText = (SkinTextView) view.findViewById(R.id.stv_text_bar);
        this.emptyHint = view.findViewById(R.id.cl_tv_delete_member_empty_hint);
        this.memberGrid = (GridView) view.findViewById(R.id.gv_gv_agroup_delete_members);
        // A transparent selector, so tapping a grid cell shows no highlight.
        this.memberGrid.setSelector(new ColorDrawable(0));
        this.memberAdapter = new MemberAdapter(getActivity());
        // Delete taps on a member cell go to DeleteClickListener, which keeps this fragment so it
        // can be refreshed after a kick.
        this.memberAdapter.deleteListener = new DeleteClickListener(this);
        this.memberGrid.setAdapter(this.memberAdapter);
        // Returning true consumes every touch on this view, so those touches end here instead of
        // reaching other touch handlers.
        view.findViewById(R.id.cc_organizeteam).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Any touch on this view closes the dialog; onTouch fires for each event of a gesture
        // (down, moves, up), so one tap can call onBackClick more than once.
        view.findViewById(R.id.cl_agroup_main_delete).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                AgroupMainDeleteFragment.this.onBackClick();
                return true;
            }
        });
        this.rootView = view;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        // With no team info the grid is hidden and the empty hint shown, and the count text keeps
        // whatever the layout set.
        AGroupTeamInfo teamInfo = AGroupManager.INSTANCE.teamInfo;
        if (teamInfo != null) {
            refreshMembers(teamInfo.getAgroupMember());
        } else {
            updateEmptyState(true);
        }
    }

    private void updateTeamCount(int memberCount) {
        // Skips the update once the fragment has no activity, for example when a kick result
        // arrives after it closed, since the string lookup needs resources.
        if (getActivity() == null) {
            return;
        }
        String format = getResources().getString(R.string.agroup_delete_teamcount);
        this.teamCountText.setText(String.format(format, Integer.valueOf(memberCount)));
    }

    // Removes the first member with the given user id.
    static void removeMember(List<AGroupMember> list, String userId) {
        // Null or empty lists are left alone; the list is changed in place, so ids [a, b, a] with
        // userId a become [b, a]. TextUtils.equals also matches two null ids.
        if (list != null && list.size() > 0) {
            Iterator<AGroupMember> iter = list.iterator();
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }
                AGroupMember m = iter.next();
                if (TextUtils.equals(m.userId, userId)) {
                    iter.remove();
                    break;
                }
            }
        }
    }

    void refreshMembers(List<AGroupMember> members) {
        boolean isEmpty = true;
        if (members != null && members.size() > 0) {
            // Works on a copy so dropping the current user does not change the caller's list,
            // which can be the team info's own member list.
            List<AGroupMember> list = new ArrayList<>(members);
            AGroupManager aGroupManager = AGroupManager.INSTANCE;
            // The current user cannot remove themselves.
            removeMember(list, AGroupManager.getUserId());
            int size = list.size();
            // Example: three members including the current user leave two, shown with count 2; if
            // only the current user was present, size is 0, setData is skipped so the adapter
            // keeps its old rows, and the grid is hidden with count 0.
            if (size > 0) {
                this.memberAdapter.setData(list, 2);
                isEmpty = false;
            }
            updateTeamCount(list.size());
        } else {
            updateTeamCount(0);
        }
        updateEmptyState(isEmpty);
    }

    private void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            this.memberGrid.setVisibility(View.GONE);
            this.emptyHint.setVisibility(View.VISIBLE);
            return;
        }
        this.memberGrid.setVisibility(View.VISIBLE);
        this.emptyHint.setVisibility(View.GONE);
    }

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the first child of the container match its parent in both directions so the dialog
        // fills the space; the cast expects the base class to return a ViewGroup.
        View contentView = super.performCreateView(inflater, container, savedInstanceState);
        View alertDialogRoot = ((ViewGroup) contentView).getChildAt(0);
        if (alertDialogRoot != null) {
            alertDialogRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Removes the layout listener again in case no layout pass ran before the view went away,
        // so it cannot fire against a destroyed view.
        if (!(this.rootView == null || this.globalLayoutListener == null)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType type, NodeFragmentBundle resultBundle) {
        super.onResult(requestCode, type, resultBundle);
        // Re-applies the current skin to the content view whenever this fragment receives a
        // result.
        SkinManager.getInstance().applySkin(this.fragmentView);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // The back key goes through the same animated close as the back button.
        onBackClick();
        return NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public final void onNightModeChanged(int nightMode) {
        super.onNightModeChanged(nightMode);
    }

    final void onBackClick() {
        AnimUtils.playBackgroundExit(this.rootView, null);
        AnimUtils.playContentExit(this.fragmentView, new AnimationCallback() {
            @Override
            public final void onAnimationEnd() {
                // The fragment is removed with a CANCEL result only after the content exit
                // animation ends, and only if ClickThrottle.isFastClick(100L) returns false at
                // that moment.
                if (!ClickThrottle.isFastClick(100L)) {
                    AgroupMainDeleteFragment.this.setResultType(NodeFragment.ResultType.CANCEL);
                    AgroupMainDeleteFragment.this.hideKeyboardAndRemove();
                }
            }
        });
    }
}
