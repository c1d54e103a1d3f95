package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The nickname page: a box with the nickname the team shows and a row to save it. Back is left
 * to the page.
 */
public class AgroupRenicknameView extends SimplePageView<AgroupRenicknamePresenter> implements AgroupRenicknameContract.View {
    private EditText nicknameEdit;

    public AgroupRenicknameView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.agroup_setting_text_modify;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        nicknameEdit = new EditText(context);
        nicknameEdit.setText(presenter.currentNickname());
        nicknameEdit.setHint(R.string.agroup_nickname_hint);
        content.addView(nicknameEdit);
        addItem(context, content, context.getString(R.string.agroup_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveNickname(nicknameEdit.getText().toString());
            }
        });
    }

    @Override
    public boolean onKeyBack(int keyCode) {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
