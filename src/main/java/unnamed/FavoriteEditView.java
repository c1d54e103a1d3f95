package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The page that renames a favourite: the name field and a save button.
 */
public class FavoriteEditView extends SimplePageView<FavoriteEditPresenter> {

    private EditText nameInput;

    public FavoriteEditView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_favorite_edit_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        nameInput = new EditText(context);
        nameInput.setHint(R.string.page_favorite_name_hint);
        content.addView(nameInput);
        addItem(context, content, context.getString(R.string.page_favorite_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.save(nameInput.getText().toString());
                }
            }
        });
    }

    public void setName(String name) {
        if (nameInput != null) {
            nameInput.setText(name);
        }
    }
}
