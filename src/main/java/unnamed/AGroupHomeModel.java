package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The team trip home page (its view): the current team with a row to it, or the rows to create or
 * join a team.
 */
public class AGroupHomeModel extends SimplePageView<AGroupHomePresenter> {
    private TextView messageText;
    private LinearLayout rows;

    public AGroupHomeModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.agroup_home_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        messageText = new TextView(context);
        content.addView(messageText);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        content.addView(rows);
        refresh();
    }

    /** Shows the rows for the user's state: in a team or not. */
    public void refresh() {
        if (rows == null || presenter == null) {
            return;
        }
        Context context = context();
        rows.removeAllViews();
        AGroupTeamInfo team = AGroupPages.currentTeam();
        if (team != null) {
            messageText.setText(context.getString(R.string.agroup_in_team, team.getTeam().getTeamName(), team.getTeam().getTeamNumber()));
            addItem(context, rows, context.getString(R.string.agroup_open_team), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openTeam();
                }
            });
        } else {
            messageText.setText(R.string.agroup_no_team);
            addItem(context, rows, context.getString(R.string.agroup_create), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.createTeam();
                }
            });
            addItem(context, rows, context.getString(R.string.agroup_join), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openJoin();
                }
            });
        }
    }

    public void showMessage(int resId) {
        if (messageText != null) {
            messageText.setText(resId);
        }
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
