package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The join confirmation (its view): which team, and the rows to join or cancel.
 */
public class AGroupLinkDialogModel extends SimplePageView<AGroupLinkDialogPresenter> {
    private TextView messageText;

    public AGroupLinkDialogModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.agroup_join;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        messageText = new TextView(context);
        messageText.setText(context.getString(R.string.agroup_join_confirm, String.valueOf(presenter.teamNumber)));
        content.addView(messageText);
        addItem(context, content, context.getString(R.string.agroup_join), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirm();
            }
        });
        addItem(context, content, context.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancel();
            }
        });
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
