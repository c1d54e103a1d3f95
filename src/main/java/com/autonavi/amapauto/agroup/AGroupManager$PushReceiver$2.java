package com.autonavi.amapauto.agroup;

import java.util.List;

import unnamed.AGroupMember;
import unnamed.AGroupMemberUtils;

 final class AGroupManager$PushReceiver$2
  implements Runnable
{
  final AGroupManager.PushReceiver receiver;
  final AGroupManager.PushReceiver.PushData pushData;

  AGroupManager$PushReceiver$2(AGroupManager.PushReceiver receiver, AGroupManager.PushReceiver.PushData pushData)
  {
    this.receiver = receiver;
    this.pushData = pushData;
  }
  
  @Override
  public final void run()
  {
    if (this.pushData == null) {
      return;
    }
    if ((this.pushData.members != null) && (this.receiver.manager.teamInfo != null))
    {
      // Online status is compared before updateMembers merges the push, because after the merge
      // the old statuses would no longer be there to compare.
      boolean onlineStatusChange = this.receiver.manager.teamInfo.isOnlineStatusChange(this.pushData.members);
      this.receiver.manager.teamInfo.updateMembers(this.pushData.members);
      // Re-arrange the merged member list before storing it back
      List<AGroupMember> members = AGroupMemberUtils.sortMembers(this.receiver.manager.teamInfo.getAgroupMember());
      this.receiver.manager.teamInfo.setAgroupMember(members);
      if (onlineStatusChange) {
        AGroupManager.eventDispatcher.dispatch((byte)5);
      }
      if (this.receiver.manager.teamListener != null) {
        this.receiver.manager.teamListener.onTeamInfoChanged(this.receiver.manager.teamInfo, this.pushData.changeInfo);
      }
    }
    // A nonzero state is dispatched even when members or teamInfo is null; a state of zero
    // dispatches nothing.
    if (this.pushData.state != 0) {
      AGroupManager.eventDispatcher.dispatch((byte)this.pushData.state);
    }
  }
}
