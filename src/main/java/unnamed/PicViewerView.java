package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The picture viewer: the picture and the name of who took it; a tap on it closes the viewer.
 */
public class PicViewerView {

    private final AutoNodeFragment fragment;
    private PicViewerPresenter presenter;
    public final View rootView;
    private final ImageView imageView;
    private final TextView userNameText;

    public PicViewerView(AutoNodeFragment fragment) {
        this.fragment = fragment;
        Context context = fragment.getHostActivity() != null ? fragment.getHostActivity() : fragment.getHostContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        userNameText = new TextView(context);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(userNameText);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.close();
                }
            }
        });
        rootView = root;
    }

    public void setPresenter(PicViewerPresenter presenter) {
        this.presenter = presenter;
    }

    public void showPicture(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void showUserName(String userName) {
        userNameText.setText(userName);
        userNameText.setVisibility(userName != null && userName.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
