package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The "always with" SMS share page's presenter: shares the trip like the SMS share page. */
public class AlwaysWithSmsSharePresenter<V> extends SmsSharePresenter<V> {
    public AlwaysWithSmsSharePresenter(AutoNodeFragment fragment) {
        super(fragment);
    }
}
