/*
 * Receives the result of a kick request for one member. On success it removes that member from the
 * member list of the team info captured at confirm time, changing that list in place, then redraws
 * the delete screen through refreshMembers and shows a success toast. On failure it shows a
 * failure toast and logs the error code, leaving the list unchanged.
 */
package com.autonavi.amapauto.agroup.main;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.core.utils.Logger;

import java.util.List;

import unnamed.AGroupMember;
import unnamed.TeamOperation;
import unnamed.ToastUtil;

final class TeamKickCallback implements TeamOperation.TeamOperationListener {
    final AgroupMainDeleteFragment fragment;
    final AGroupTeamInfo info;
    final AGroupMember member;

    TeamKickCallback(AgroupMainDeleteFragment fragment, AGroupTeamInfo aGroupTeamInfo, AGroupMember aGroupMember) {
        this.fragment = fragment;
        this.info = aGroupTeamInfo;
        this.member = aGroupMember;
    }

    @Override
    public final void onSuccess(Object data) {
        List<AGroupMember> memberList = this.info.getAgroupMember();
        AgroupMainDeleteFragment.removeMember(memberList, this.member.userId);
        this.fragment.refreshMembers(memberList);
        ToastUtil.showToast(R.string.agroup_kick_user_success);
        Logger.logDebug("AgroupMainDeleteFragment", "teamKick success");
    }

    @Override
    public final void onFailed(int errorCode) {
        ToastUtil.showToast(R.string.agroup_kick_user_failed);
        Logger.logDebug("AgroupMainDeleteFragment", "teamKick failed:{?}", Integer.valueOf(errorCode));
    }
}
