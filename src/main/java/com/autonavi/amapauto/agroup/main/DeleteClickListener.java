/*
 * Reacts to a delete tap on a member cell by opening a confirm dialog with the delete title; its
 * confirm button carries the member and position into ConfirmDeleteListener, cancel has no
 * listener, and dismissOnTouch is set so a touch can dismiss it. Each tap also logs a statistics
 * action.
 */
package com.autonavi.amapauto.agroup.main;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;

import unnamed.AGroupMember;
import unnamed.MemberAdapter;
import unnamed.StatisticsLogger2;

final class DeleteClickListener implements MemberAdapter.OnItemDeleteListener {
    final AgroupMainDeleteFragment fragment;

    DeleteClickListener(AgroupMainDeleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeleteClick(AGroupMember member, int position) {
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(this.fragment.getHostContext()).setTitle(R.string.agroup_delete_dialog_title).setPositiveButton(R.string.confirm, new ConfirmDeleteListener(this, member, position)).setNegativeButton(R.string.cancel, null);
        builder.dismissOnTouch = true;
        AgroupMainDeleteFragment.createAlertDialog(builder);
        StatisticsLogger2.logAction("P00112", "B001");
    }
}
