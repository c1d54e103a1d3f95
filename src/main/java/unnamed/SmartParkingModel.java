package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The smart-parking home page as shown: the car number the service is opened for, whether
 * no-password payment is on.
 */
public class SmartParkingModel extends MvpModel<SmartParkingPresenter> {
    private TextView carNumberText;
    private TextView noPasswordText;

    public SmartParkingModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.auto_smart_parking;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        carNumberText = new TextView(context);
        content.addView(carNumberText);
        noPasswordText = new TextView(context);
        content.addView(noPasswordText);
        refresh();
    }

    /** Shows the presenter's car number and no-password state again. */
    public void refresh() {
        if (carNumberText == null || presenter == null) {
            return;
        }
        Context context = carNumberText.getContext();
        String carNumber = presenter.getCarNumber();
        carNumberText.setText(context.getString(R.string.smartparking_car_number_format,
                TextUtils.isEmpty(carNumber) ? "" : carNumber));
        noPasswordText.setText(presenter.isNoPasswordOpened() ? R.string.smartparking_no_password_on
                : R.string.smartparking_no_password_off);
    }

    @Override
    public void release() {
        super.release();
        carNumberText = null;
        noPasswordText = null;
    }
}
