package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * Presenter of the nickname page: sends the new nickname; on success the team's own entry shows it
 * and the page closes.
 */
public class AgroupRenicknamePresenter extends BasePresenter<AgroupRenicknameView> implements AgroupRenicknameContract.Presenter {

    public AgroupRenicknamePresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    /** The nickname the team shows for the user now ("" when not in a team). */
    public String currentNickname() {
        AGroupTeamInfo team = AGroupPages.currentTeam();
        String me = AGroupManager.getCurrentId();
        if (team == null || team.getAgroupMember() == null) {
            return "";
        }
        List<AGroupMember> members = team.getAgroupMember();
        for (AGroupMember member : members) {
            if (me.equals(member.userId)) {
                return member.nickName != null ? member.nickName : "";
            }
        }
        return "";
    }

    @Override
    public void saveNickname(final String nickname) {
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
            ToastUtil.show(R.string.agroup_nickname_empty);
            return;
        }
        TeamService.create(new TeamServiceParams()).updateNickname(nickname.trim(), new TeamOperation.TeamOperationListener() {
            @Override
            public void onSuccess(Object data) {
                AGroupTeamInfo team = AGroupPages.currentTeam();
                String me = AGroupManager.getCurrentId();
                if (team != null && team.getAgroupMember() != null) {
                    for (AGroupMember member : team.getAgroupMember()) {
                        if (me.equals(member.userId)) {
                            member.nickName = nickname.trim();
                        }
                    }
                }
                fragment.finishFragment();
            }

            @Override
            public void onFailed(int errorCode) {
                ToastUtil.show(R.string.agroup_failed);
            }
        });
    }
}
