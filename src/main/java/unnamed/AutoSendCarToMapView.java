package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The page of a POI sent to the car from the phone: its name and address.
 */
public class AutoSendCarToMapView extends SimplePageView<AutoSendCarToMapPresenter> {

    private TextView nameText;
    private TextView addressText;

    public AutoSendCarToMapView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_send_to_car_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        nameText = new TextView(context);
        addressText = new TextView(context);
        content.addView(nameText);
        content.addView(addressText);
    }

    public void showPoi(POI poi) {
        if (nameText == null || poi == null) {
            return;
        }
        nameText.setText(poi.getName());
        addressText.setText(poi.getAddr());
    }
}
