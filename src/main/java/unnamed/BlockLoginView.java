package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The blocking login page: says that the login goes on in the third-party account and offers to
 * give it up. Back is held by the page (its presenter's delegate decides).
 */
public class BlockLoginView extends SimplePageView<BlockLoginPresenter> {

    public BlockLoginView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.block_login_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        TextView message = new TextView(context);
        message.setText(R.string.block_login_message);
        content.addView(message);
        addItem(context, content, context.getString(R.string.block_login_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null && presenter.loginDelegate != null) {
                    presenter.loginDelegate.onBackPressed();
                }
            }
        });
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
