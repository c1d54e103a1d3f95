package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The car information page: the plate number field and a save button.
 */
public class CarInfoEditView extends SimplePageView<CarInfoEditPresenter> {

    private EditText plateInput;

    public CarInfoEditView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_car_info_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        plateInput = new EditText(context);
        plateInput.setHint(R.string.page_car_plate_hint);
        content.addView(plateInput);
        addItem(context, content, context.getString(R.string.page_car_info_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.save(plateInput.getText().toString());
                }
            }
        });
    }

    public void setPlateNumber(String plate) {
        if (plateInput != null) {
            plateInput.setText(plate);
        }
    }

    public void setHint(String hint) {
        if (plateInput != null && hint != null) {
            plateInput.setHint(hint);
        }
    }
}
