package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The page that opens the parking service, as shown: the service is not opened yet. */
public class OpenModel extends MvpModel<OpenPresenter> {

    public OpenModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.auto_smart_parking;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        TextView hint = new TextView(context);
        hint.setText(R.string.smartparking_not_opened);
        content.addView(hint);
    }
}
