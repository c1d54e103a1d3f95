/*
 * Handles the confirm button of the delete-member dialog by asking the team service to kick the
 * chosen member. The current team is read from AGroupManager.INSTANCE.teamInfo when the button is
 * pressed; with no team info or team, nothing is sent and no message appears. The outcome goes to
 * a TeamKickCallback bound to the delete fragment.
 */
package com.autonavi.amapauto.agroup.main;

import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.server.aos.serverkey;

import unnamed.AGroupMember;
import unnamed.TeamService;
import unnamed.TeamServiceParams;

final class ConfirmDeleteListener implements NodeAlertDialogFragment.ButtonListener {
    final DeleteClickListener owner;
    final AGroupMember member;
    final int position;

    ConfirmDeleteListener(DeleteClickListener owner, AGroupMember aGroupMember, int i) {
        this.owner = owner;
        this.member = aGroupMember;
        this.position = i;
    }

    @Override
    public final void onClick2(NodeAlertDialogFragment dialog) {
        TeamService service = TeamService.create(new TeamServiceParams());
        AGroupManager aGroupManager = AGroupManager.INSTANCE;
        AGroupTeamInfo teamInfo = aGroupManager.teamInfo;
        if (teamInfo != null && teamInfo.getTeam() != null) {
            // The request gets the member's userId passed through serverkey.amapDecodeV2, while
            // the callback keeps the member as is and later matches on the undecoded id.
            service.kickMember(teamInfo.getTeam().getTeamId(), serverkey.amapDecodeV2(this.member.userId), new TeamKickCallback(this.owner.fragment, teamInfo, this.member));
        }
    }
}
