package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the picture viewer: shows the picture ("pic_byte") and the user name ("user_name")
 * that the opener handed over, and closes the viewer.
 */
public class PicViewerPresenter {

    private final AutoNodeFragment fragment;
    private PicViewerView view;

    public PicViewerPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    public void setView(PicViewerView view) {
        this.view = view;
    }

    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (view == null || bundle == null) {
            return;
        }
        Object picture = bundle.getObject("pic_byte");
        if (picture instanceof Bitmap) {
            view.showPicture((Bitmap) picture);
        }
        view.showUserName(bundle.getString("user_name"));
    }

    public void close() {
        fragment.finishFragment();
    }
}
