package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The "always with" SMS share page: the phone number field and a send button. */
public class AlwaysWithSmsShareView<P extends SmsSharePresenter> extends SmsShareView<P> {
    public AlwaysWithSmsShareView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.trip_share_always_with_sms_title;
    }
}
