package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The team invitation page (its view): the team number and the invitation's QR code.
 */
public class AGroupInviteModel extends SimplePageView<AGroupInvitePresenter> {
    private TextView messageText;
    private ImageView qrImage;

    public AGroupInviteModel(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.agroup_invite_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        messageText = new TextView(context);
        String number = presenter.getTeamNumber();
        if (number != null) {
            messageText.setText(context.getString(R.string.agroup_invite_number, number));
        } else {
            messageText.setText(R.string.agroup_no_team);
        }
        content.addView(messageText);
        qrImage = new ImageView(context);
        content.addView(qrImage);
    }

    public void showQrCode(String invitation) {
        if (qrImage != null) {
            qrImage.setImageBitmap(QrCodeGenerator.createQrCode(invitation));
        }
    }

    public void showQrFailed() {
        if (messageText != null) {
            messageText.setText(R.string.agroup_failed);
        }
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
