package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * The team page: the team's name and number, a line per member (online or not), and the rows to
 * invite, to the settings and to leave the team.
 */
public class AgroupMainView extends SimplePageView<AgroupMainPresenter> {
    private TextView teamText;
    private LinearLayout memberList;
    private TextView leaveRow;

    public AgroupMainView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.agroup_team_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        teamText = new TextView(context);
        content.addView(teamText);
        memberList = new LinearLayout(context);
        memberList.setOrientation(LinearLayout.VERTICAL);
        content.addView(memberList);
        addItem(context, content, context.getString(R.string.agroup_invite_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openInvite();
            }
        });
        addItem(context, content, context.getString(R.string.agroup_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openSetting();
            }
        });
        leaveRow = addItem(context, content, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.leaveTeam();
            }
        });
        showTeam(presenter.getTeam());
    }

    public void showTeam(AGroupTeamInfo team) {
        if (memberList == null) {
            return;
        }
        Context context = context();
        memberList.removeAllViews();
        if (team == null) {
            teamText.setText(R.string.agroup_no_team);
            leaveRow.setVisibility(View.GONE);
            return;
        }
        teamText.setText(context.getString(R.string.agroup_in_team, team.getTeam().getTeamName(), team.getTeam().getTeamNumber()));
        leaveRow.setVisibility(View.VISIBLE);
        leaveRow.setText(presenter.isLeader() ? R.string.agroup_dismiss : R.string.agroup_quit);
        List<AGroupMember> members = team.getAgroupMember();
        if (members == null) {
            return;
        }
        for (AGroupMember member : members) {
            TextView row = new TextView(context);
            row.setText(context.getString(member.online ? R.string.agroup_member_online : R.string.agroup_member_offline, member.nickName));
            memberList.addView(row);
        }
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
