package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The join-team page (its view): a box for the team number and a row to join.
 */
public class AGroupLinkModel extends SimplePageView<AGroupLinkPresenter> {
    private EditText numberEdit;

    public AGroupLinkModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.agroup_join;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        numberEdit = new EditText(context);
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberEdit.setHint(R.string.agroup_number_hint);
        content.addView(numberEdit);
        addItem(context, content, context.getString(R.string.agroup_join), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.join(numberEdit.getText().toString());
            }
        });
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
