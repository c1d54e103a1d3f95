package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/** The SMS share page: the phone number field and a send button. */
public class SmsShareView<P extends SmsSharePresenter> extends SimplePageView<P> {
    protected EditText phoneInput;

    public SmsShareView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.trip_share_sms_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        phoneInput = new EditText(context);
        phoneInput.setHint(R.string.trip_share_phone_hint);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        content.addView(phoneInput);
        addItem(context, content, context.getString(R.string.trip_share_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.share(phoneInput.getText().toString());
                }
            }
        });
    }
}
