package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The page that closes the parking service, as shown: the car number the service is for. */
public class CloseModel extends MvpModel<ClosePresenter> {
    private TextView carNumberText;

    public CloseModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.smartparking_close_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        carNumberText = new TextView(context);
        content.addView(carNumberText);
        refresh();
    }

    /** Shows the presenter's car number again. */
    public void refresh() {
        if (carNumberText == null || presenter == null) {
            return;
        }
        String carNumber = presenter.getCarNumber();
        carNumberText.setText(carNumberText.getContext().getString(R.string.smartparking_car_number_format,
                carNumber != null ? carNumber : ""));
    }

    @Override
    public void release() {
        super.release();
        carNumberText = null;
    }
}
